/*
 * Prepares an Android app for a plain JVM build. main first rewrites the processor jars. Unless a
 * stamp of its inputs is unchanged, it then unpacks each AAR's jars into the classes folder and
 * its res/ into target/aars, links all resources with aapt2 into resources.ap_ and the app's
 * R.java, and derives the library R classes and the Robolectric config from them. The byte helpers
 * jetifyClass, utf8Entry and replace serve both the processor-jar pass and unpackJar, which
 * applies them to ARouter's runtime classes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling (no Android Gradle plugin here): puts the classes of
 * every AAR into the build's classes, compiles the app's res/ with the AARs' res/ through Debian's
 * aapt2 (the libraries first, each app resource overriding theirs, as Gradle merges them), writes R
 * for the app and, as subclasses of it, for each library package, and writes the
 * test_config.properties that Robolectric reads.
 *
 * Args: basedir, the AAR class path, aapt2, framework-res.apk, app package, extra R packages
 * (comma separated: packages whose R the code imports), the build directory.
 */
public class AndroidPrep {

    /**
     * Steps run in a fixed order: the processor jars are jetified on every call, then the stamp
     * check may end the run, then AAR unpacking collects the res folders and library packages that
     * the aapt2 link and the R generation depend on.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        // Only class path entries ending in .aar are kept; plain jars on the same path are ignored
        // here.
        List<Path> aars = Arrays.stream(args[1].split(File.pathSeparator))
                .filter(s -> s.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
        String aapt = args[2], framework = args[3], appPackage = args[4];
        // A sorted set, so a package named both in the argument and in an AAR manifest yields one
        // R, and the R files are written in a stable order.
        Set<String> rPackages = new TreeSet<>(Arrays.asList(args[5].split(",")));
        Path target = Paths.get(args[6]).toAbsolutePath();
        Path classes = target.resolve("classes");
        Path resRoot = target.resolve("aars");
        Path gen = target.resolve("generated-sources/r");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");

        // Runs before the stamp check, so processor jars are rewritten even when nothing else is
        // redone; an already rewritten jar has no matches left and is not written again.
        jetify(target.resolve("processor"));
        // Each newest part is the file count and latest modification time, e.g. 12 files whose
        // newest is at 1234 give 12:1234;, so adding, deleting or touching a file changes the
        // stamp.
        String stamp = String.join("\n", args) + "\n" + newest(appRes) + newest(manifest) + newest(assets) + newest(base.resolve("tools"));
        Path stampFile = target.resolve("android-prep.stamp");
        // The run is skipped only when the inputs match the last successful run and the generated
        // R sources are still present.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(gen)) {
            return;
        }
        Files.createDirectories(classes);
        // Removes the unpatched LogisticsCenter copy that RouteRegister keeps in the classes
        // directory's parent when it runs on target/classes, so after the AAR classes are unpacked
        // again it copies the fresh class.
        Files.deleteIfExists(target.resolve("LogisticsCenter.class.orig"));
        List<String> resDirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = resRoot.resolve(name);
            // Each AAR's res copy is rebuilt from scratch, so resources no longer in the AAR do
            // not linger.
            deleteTree(out);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // The AAR's classes.jar and any bundled jars under libs/ all go into the same
                    // classes folder; a later entry with the same path overwrites an earlier one.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        Path dest = out.resolve(n);
                        Files.createDirectories(dest.getParent());
                        Files.write(dest, zip.getInputStream(e).readAllBytes());
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The manifest's package attribute names the package whose R the library's
                        // code references; a manifest without it adds nothing.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) rPackages.add(m.group(1));
                    }
                }
            }
            // AARs without resources contribute no aapt2 input.
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res").toString());
        }
        // The app's own R comes straight from aapt2; leaving its package in the set would
        // overwrite that R with a class extending itself.
        rPackages.remove(appPackage);

        deleteTree(gen);
        Files.createDirectories(gen);
        Path flat = target.resolve("aapt2");
        deleteTree(flat);
        Files.createDirectories(flat);
        // --auto-add-overlay lets overlays add resources absent from the base, not only replace
        // existing ones.
        List<String> cmd = new ArrayList<>(List.of(aapt, "link", "--auto-add-overlay", "-I", framework,
                "--manifest", manifest.toString(), "--java", gen.toString(), "-o", target.resolve("resources.ap_").toString()));
        resDirs.add(appRes.toString());
        for (int i = 0; i < resDirs.size(); i++) {
            String zip = flat.resolve(i + ".zip").toString();
            run(List.of(aapt, "compile", "--dir", resDirs.get(i), "-o", zip));
            // The first compiled zip is the base and each later one an -R overlay, so later
            // entries win: with two AARs the link gets 0.zip, -R 1.zip, -R 2.zip, the last being
            // the app's res.
            if (i > 0) cmd.add("-R");
            cmd.add(zip);
        }
        // Assets are packed into resources.ap_ only when the folder exists.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        run(cmd);

        // The app's R, with nested classes that the libraries' R classes extend.
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // Nested types lose final so the generated library R classes can extend them.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        List<String> types = new ArrayList<>();
        // Collects each nested type name, such as string or layout; it runs after the rewrite
        // above, so the pattern sees the non-final form.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) types.add(m.group(1));
        for (String pkg : rPackages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            // Static fields are inherited, so library code reading pkg.R.string.x gets the app's
            // ID of the same name.
            for (String t : types) sb.append("    public static class ").append(t).append(" extends ").append(appPackage).append(".R.").append(t).append(" {}\n");
            sb.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }

        // Placed under test-classes so Robolectric finds it on the test class path, pointing it at
        // the linked resources, the manifest and the R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_custom_package=" + appPackage + "\n");
        // Written last, so a run that fails leaves the old stamp and is repeated in full next
        // time.
        Files.writeString(stampFile, stamp);
    }

    /**
     * What Gradle's Jetifier does to ARouter on an AndroidX build: its compiler and its runtime name
     * the support library's classes, which an AndroidX app does not have. The names are rewritten in
     * the class files' constant pools (whole length-prefixed UTF-8 entries).
     */
    static final String[][] JETIFIER = {
            {"android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
    };

    /**
     * Applies every mapping in turn and returns the same array instance when none matched, which
     * jetify uses to detect a change.
     */
    static byte[] jetifyClass(byte[] data) {
        for (String[] map : JETIFIER) data = replace(data, utf8Entry(map[0]), utf8Entry(map[1]));
        return data;
    }

    /** Jetifies the processor jars in the given folder. */
    static void jetify(Path dir) throws IOException {
        // A missing processor folder is not an error: there is then nothing to rewrite.
        if (!Files.isDirectory(dir)) return;
        List<Path> jars;
        try (Stream<Path> s = Files.list(dir)) {
            jars = s.filter(f -> f.toString().endsWith(".jar")).collect(Collectors.toList());
        }
        for (Path jar : jars) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            boolean changed = false;
            // The whole jar is rebuilt in memory and replaces the file only when a class changed;
            // entries are copied by name only, without their other metadata.
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream out = new ZipOutputStream(buffer)) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    byte[] data = in.readAllBytes();
                    if (e.getName().endsWith(".class")) {
                        byte[] replaced = jetifyClass(data);
                        // Compares references, relying on replace returning its input unchanged
                        // when nothing matched.
                        changed |= replaced != data;
                        data = replaced;
                    }
                    out.putNextEntry(new ZipEntry(e.getName()));
                    out.write(data);
                    out.closeEntry();
                }
            }
            if (changed) Files.write(jar, buffer.toByteArray());
        }
    }

    /**
     * Builds a class-file CONSTANT_Utf8 entry: tag 1, a two-byte big-endian length, then the
     * bytes, so android/support/v4/app/Fragment (31 bytes) becomes 1, 0, 31 and the text. Longer
     * names such as .../FragmentActivity carry a different length byte and are left alone.
     */
    static byte[] utf8Entry(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        byte[] entry = new byte[b.length + 3];
        entry[0] = 1;
        entry[1] = (byte) (b.length >> 8);
        entry[2] = (byte) b.length;
        System.arraycopy(b, 0, entry, 3, b.length);
        return entry;
    }

    /**
     * Scans left to right and jumps past each match, so matches never overlap; the bytes between
     * matches are copied through from last.
     */
    static byte[] replace(byte[] data, byte[] from, byte[] to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0, last = 0;
        boolean found = false;
        while (i <= data.length - from.length) {
            if (Arrays.equals(data, i, i + from.length, from, 0, from.length)) {
                out.write(data, last, i - last);
                out.writeBytes(to);
                i += from.length;
                last = i;
                found = true;
            } else {
                i++;
            }
        }
        // No match returns the input itself rather than a copy.
        if (!found) return data;
        out.write(data, last, data.length - last);
        return out.toByteArray();
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // The tool's output goes to this process's console; a non-zero exit aborts the build with
        // the full command line.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips directories, module descriptors and META-INF entries, except .kotlin_module
            // files, which Kotlin tooling reads.
            if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) || n.endsWith("module-info.class")) continue;
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            byte[] data = zin.readAllBytes();
            // Only ARouter's own classes get the support-library names rewritten; everything else
            // is written as read.
            Files.write(dest, n.startsWith("com/alibaba/android/arouter/") ? jetifyClass(data) : data);
        }
    }

    /**
     * Gives - for a missing path, otherwise count:newest-mtime; a single file counts as one, and
     * an empty folder gives 0:0;.
     */
    static String newest(Path dir) throws IOException {
        if (!Files.exists(dir)) return "-";
        try (Stream<Path> s = Files.walk(dir)) {
            List<Path> files = s.filter(Files::isRegularFile).collect(Collectors.toList());
            return files.size() + ":" + files.stream().mapToLong(f -> f.toFile().lastModified()).max().orElse(0) + ";";
        }
    }

    /**
     * Deletes children before parents by sorting paths in reverse, since a folder can only be
     * removed once empty.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
