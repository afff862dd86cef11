/*
 * Finishes the ARouter wiring on the compiled classes. generateRoutes finds classes whose bytes
 * contain the @Route descriptor, runs the route processor on them through javac and compiles the
 * tables it writes into the same classes folder. registerRoutes then lists the Root, Providers and
 * Interceptors tables there and patches LogisticsCenter with ASM to register them. The calls must
 * run in that order, since the patch only sees tables already compiled, and it always starts from
 * a saved unpatched copy, so repeated runs do not stack registrations.
 */
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import javax.tools.*;
import org.objectweb.asm.*;

/**
 * Build step run by Maven after compiling, doing what ARouter's annotation processor and its
 * auto-register Gradle plugin do on a device build:
 * 1. runs ARouter's route processor over the compiled classes that carry @Route (Java and Kotlin
 *    alike: kotlinc writes the annotation into the class file) and compiles the route tables it
 *    writes;
 * 2. makes LogisticsCenter.loadRouterMap register those tables and arouter-api's own, so
 *    ARouter.init finds the app's routes without scanning dex files.
 *
 * Args: the classes directory, the folder of the (jetified) processor jars, the compile class path.
 */
public class RouteRegister {
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";
    static final byte[] ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes();

    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        generateRoutes(classes, Paths.get(args[1]), args[2]);
        registerRoutes(classes);
    }

    static void generateRoutes(Path classes, Path processor, String classpath) throws Exception {
        List<String> routed = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = classes.relativize(f).toString().replace(File.separatorChar, '/');
                // ARouter's own classes and nested classes (names with $) are not passed to the
                // processor.
                if (name.startsWith("com/alibaba/") || name.contains("$")) continue;
                // Turns the relative path into a binary class name, e.g. com/x/MainActivity.class
                // into com.x.MainActivity.
                if (contains(Files.readAllBytes(f), ROUTE)) routed.add(name.replace(".class", "").replace('/', '.'));
            }
        }
        // Sits beside the classes directory and is cleared each run, so tables for removed routes
        // are not compiled again.
        Path gen = classes.getParent().resolve("generated-sources/routes");
        deleteTree(gen);
        Files.createDirectories(gen);
        String processorPath;
        try (Stream<Path> jars = Files.list(processor)) {
            processorPath = jars.map(Path::toString).filter(s -> s.endsWith(".jar")).collect(Collectors.joining(File.pathSeparator));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        String cp = classes + File.pathSeparator + classpath;
        // -proc:only runs the processor over the named compiled classes without compiling
        // anything, and the module name app is what the generated tables are named after.
        List<String> options = List.of("-proc:only", "-processorpath", processorPath,
                "-processor", "com.alibaba.android.arouter.compiler.processor.RouteProcessor",
                "-AAROUTER_MODULE_NAME=app", "-s", gen.toString(), "-cp", cp, "-nowarn");
        // The class names go in getTask's classes argument, so annotation processing reads them
        // from the class path in cp.
        if (!javac.getTask(null, null, null, options, routed, null).call()) throw new IllegalStateException("route processor failed");
        List<String> sources;
        try (Stream<Path> files = Files.walk(gen)) {
            sources = files.map(Path::toString).filter(s -> s.endsWith(".java")).collect(Collectors.toList());
        }
        // The tables compile straight into the classes folder with processing off, so the
        // processor does not run a second time.
        List<String> compile = new ArrayList<>(List.of("-proc:none", "-nowarn", "-d", classes.toString(), "-cp", cp));
        compile.addAll(sources);
        if (javac.run(null, null, null, compile.toArray(new String[0])) != 0) throw new IllegalStateException("route tables failed to compile");
    }

    static void registerRoutes(Path classes) throws Exception {
        Path center = classes.resolve(CENTER + ".class");
        Path original = classes.getParent().resolve("LogisticsCenter.class.orig");
        // Saved once; every later run patches this copy rather than the already patched class.
        if (!Files.exists(original)) Files.copy(center, original);
        List<String> tables = new ArrayList<>();
        // listFiles gives null when the routes folder is missing, which leaves no tables to
        // register.
        File[] files = classes.resolve("com/alibaba/android/arouter/routes").toFile().listFiles();
        for (File f : files == null ? new File[0] : files) {
            String n = f.getName();
            // Group tables are not listed; only these three kinds are passed to register.
            if (n.startsWith("ARouter$$Root$$") || n.startsWith("ARouter$$Providers$$") || n.startsWith("ARouter$$Interceptors$$")) {
                tables.add("com.alibaba.android.arouter.routes." + n.replace(".class", ""));
            }
        }
        // Sorting keeps the inserted calls in the same order from run to run.
        Collections.sort(tables);
        ClassReader reader = new ClassReader(Files.readAllBytes(original));
        // Flag 0 means ASM recomputes neither frames nor maximum stack, so the visitor below sets
        // the stack size itself.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The calls go before every void return in loadRouterMap, so each exit
                        // path registers all tables.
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
                        // Each inserted ldc pushes one string, so the method needs at least one
                        // stack slot.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Files.write(center, writer.toByteArray());
    }

    static boolean contains(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i <= data.length - part.length; i++) {
            // On the first mismatching byte, moves on to the next start position.
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return true;
        }
        return false;
    }

    static void deleteTree(Path dir) throws Exception {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
