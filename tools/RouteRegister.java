import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.objectweb.asm.*;

/**
 * Build step run by Maven after compiling: what ARouter's auto-register Gradle plugin does on a
 * device build. It finds the route, provider and interceptor tables that arouter-compiler wrote
 * (and those of arouter-api) in target/classes and makes LogisticsCenter.loadRouterMap register
 * them, so ARouter.init finds the app's routes without scanning dex files.
 *
 * Args: the classes directory.
 */
public class RouteRegister {
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        Path center = classes.resolve(CENTER + ".class");
        Path original = classes.getParent().resolve("LogisticsCenter.class.orig");
        if (!Files.exists(original)) Files.copy(center, original);
        List<String> tables = new ArrayList<>();
        File[] files = classes.resolve("com/alibaba/android/arouter/routes").toFile().listFiles();
        for (File f : files == null ? new File[0] : files) {
            String n = f.getName();
            if (n.startsWith("ARouter$$Root$$") || n.startsWith("ARouter$$Providers$$") || n.startsWith("ARouter$$Interceptors$$")) {
                tables.add("com.alibaba.android.arouter.routes." + n.replace(".class", ""));
            }
        }
        Collections.sort(tables);
        ClassReader reader = new ClassReader(Files.readAllBytes(original));
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Files.write(center, writer.toByteArray());
    }
}
