/*
 * Prepares the resolved library AARs for an aapt 1 and Robolectric build. main runs every step in
 * order. It compares a stamp of the SUPPORT map and both AAR lists, and on any difference wipes
 * everything and extracts again. It unpacks each AAR and fixes its res, then runs aapt once over
 * the app's res and the main AARs' res. From aapt's R.txt it writes an R class per library package
 * with the app's ids, then the Robolectric config. The static base and target fields are set at
 * the start of main and read by unpack. Extraction and the aapt run are each skipped when their
 * inputs are unchanged.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by the pom through the JDK's single-file source launcher): Maven resolves the
 * library AARs but puts none on a class path, and Debian's aapt must compile their res with the
 * app's. This unpacks each AAR listed in target/aars-main.txt / aars-test.txt, extracts its
 * classes into target/classes (test AARs into target/test-classes), runs aapt over the app's res
 * and the AARs' res, writes the library R classes with the app's ids and Robolectric's
 * com/android/tools/test_config.properties.
 */
public class AarPrep {

    /**
     * The framework resource package that aapt links against through -I.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Package of the app's own R class, which aapt itself generates; main never writes a library R
     * class over it.
     */
    static final String APP_PACKAGE = "com.tan.android";
    /**
     * Set at the start of main before any helper runs; unpack and main resolve all their output
     * under target.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // The first argument is the project folder, defaulting to the working directory.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        target = base.resolve("target");
        List<Path> mainAars = aarList(target.resolve("aars-main.txt"));
        List<Path> testAars = aarList(target.resolve("aars-test.txt"));

        // The stamp covers the support renames as well as both AAR lists, so editing SUPPORT also
        // forces every jar to be extracted and jetified again.
        String stamp = String.join("\n", SUPPORT.toString(), mainAars.toString(), testAars.toString());
        Path stampFile = target.resolve("aar/stamp.txt");
        // No stamp yet also counts as changed.
        boolean changed = !Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp);
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        List<Path> rTxts = new ArrayList<>();
        if (changed) {
            // A change wipes the extracted classes and the unpacked AARs, so classes of a dropped
            // library do not linger; the loops below then unpack everything fresh.
            deleteTree(target.resolve("classes"));
            deleteTree(target.resolve("test-classes"));
            deleteTree(target.resolve("aar"));
        }
        for (Path aar : mainAars) {
            Path dir = unpack(aar, changed);
            if (changed) {
                extractClasses(dir, target.resolve("classes"));
            }
            // collect runs on every pass, changed or not, because its res folders and R.txt files
            // feed the aapt step further down.
            collect(dir, resDirs, packages, rTxts);
        }
        // Test AARs give classes only: their res and R.txt are not collected, so aapt never sees
        // them and no R class is written for them.
        for (Path aar : testAars) {
            Path dir = unpack(aar, changed);
            if (changed) {
                extractClasses(dir, target.resolve("test-classes"));
            }
        }
        // The stamp is written only after every AAR was extracted, so a run that throws earlier is
        // redone in full next time.
        if (changed) {
            Files.createDirectories(stampFile.getParent());
            Files.writeString(stampFile, stamp);
        }

        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        // Newest modification time under the app's res, manifest and assets; a missing path counts
        // as 0.
        long newest = Math.max(newest(appRes), newest(manifest));
        newest = Math.max(newest, newest(base.resolve("src/main/assets")));
        // aapt is skipped only when the AARs are unchanged, the resource package is at least as
        // new as every app input, and the app's R.java exists.
        if (!changed && Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() >= newest
                && Files.exists(target.resolve("generated-sources/r/com/tan/android/R.java"))) {
            return;
        }
        Path genRes = target.resolve("generated-res");
        // generated-res holds only the app's id declarations and is rebuilt from nothing on each
        // aapt run.
        deleteTree(genRes);
        Files.createDirectories(genRes.resolve("values"));
        writeIds(appRes, genRes.resolve("values/aapt1_ids.xml"));

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java under package folders in -J, and -F writes the compiled resource package
        // that the test config below points Robolectric at.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString(),
                "-S", appRes.toString(), "-S", genRes.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // aapt writes R.txt into target, one line per symbol, which the id map below reads.
        cmd.add("--output-text-symbols");
        cmd.add(target.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops here, before any library R class or the test config is written.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Map<String, String> ids = new HashMap<>();
        // Each line is Java type, resource type, name and value, e.g. 'int string title
        // 0x7f0b0001'; it is keyed by 'string title' and kept whole for writeR.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            ids.put(f[1] + " " + f[2], line);
        }
        // Seeding with the app package keeps aapt's own R.java; a package shared by two AARs is
        // written only from the first one's R.txt.
        Set<String> done = new HashSet<>(List.of(APP_PACKAGE));
        // collect fills packages and rTxts together, so index i pairs a package with its own
        // R.txt.
        for (int i = 0; i < packages.size(); i++) {
            if (done.add(packages.get(i))) {
                writeR(gen, packages.get(i), rTxts.get(i), ids);
            }
        }

        // Written last, so the resource package it names already exists; it gives Robolectric the
        // app manifest, the aapt output and the app package.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> aarList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        // A missing list file gives no AARs.
        if (!Files.exists(file)) {
            return out;
        }
        // The list is paths joined by the platform path separator; entries not ending in .aar are
        // dropped.
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) {
            if (s.endsWith(".aar")) {
                out.add(Paths.get(s));
            }
        }
        return out;
    }

    static Path unpack(Path aar, boolean fresh) throws IOException {
        // group folder + file name: two groups may publish the same artifact name and version
        String name = aar.getParent().getParent().getParent().getFileName() + "-"
                + aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        // When nothing changed, an AAR already unpacked is reused as it is, its res fixes and id
        // file included.
        if (!fresh && Files.isDirectory(dir)) {
            return dir;
        }
        unzip(aar, dir, null);
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            // res is rewritten in the unpacked copy only, once per unpack, before aapt reads it.
            fixRes(res);
        }
        return dir;
    }

    static void unzip(Path zip, Path dir, String suffix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // A null suffix copies every entry, '.class' copies only class files; directory
                // and META-INF entries are always skipped.
                if (e.isDirectory() || (suffix != null && !e.getName().endsWith(suffix))
                        || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = dir.resolve(e.getName()).normalize();
                // Parent folders are made per entry because a zip need not list its directories.
                Files.createDirectories(out.getParent());
                if (".class".equals(suffix)) {
                    // readAllBytes reads only the current entry; a class present in several jars
                    // ends up as the one extracted last.
                    Files.write(out, jetify(in.readAllBytes()));
                } else {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Support-library classes that a pre-AndroidX AAR (slidinguppanel 3.4.0) calls, by their AndroidX names. */
    static final Map<String, String> SUPPORT = new TreeMap<>(Map.of(
            "android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat",
            "android/support/v4/view/VelocityTrackerCompat", "androidx/core/view/VelocityTrackerCompat",
            "android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat",
            "android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

    /**
     * What the Android build's jetifier does: renames the support classes of {@link #SUPPORT} in a class
     * file's constant pool (the rest of the file refers to the pool by index, so it is copied as it is).
     */
    static byte[] jetify(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 64);
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies the magic number, then the minor and major version.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is one more than the number of slots and slot 0 is unused, hence the loop
        // starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean renamed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            // Tag 1 is the modified-UTF-8 string that holds class names and descriptors, e.g.
            // 'Landroid/support/v4/view/ViewCompat;' becomes 'Landroidx/core/view/ViewCompat;',
            // and a nested 'android/support/v4/view/ViewCompat$X' matches too.
            if (tag == 1) {
                String s = in.readUTF();
                for (Map.Entry<String, String> e : SUPPORT.entrySet()) {
                    if (s.contains(e.getKey())) {
                        s = s.replace(e.getKey(), e.getValue());
                        renamed = true;
                    }
                }
                out.writeUTF(s);
            } else {
                // Fixed sizes of the other entries: long and double 8 bytes; class, string, method
                // type, module and package 2; method handle 3; all others 4.
                int size = tag == 5 || tag == 6 ? 8 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2
                        : tag == 15 ? 3 : 4;
                byte[] rest = new byte[size];
                in.readFully(rest);
                out.write(rest);
                // A long or double takes two pool slots, so the index skips one.
                i += size == 8 ? 1 : 0;
            }
        }
        // With no rename the input array is returned untouched and the rest of the stream is never
        // read.
        if (!renamed) {
            return b;
        }
        in.transferTo(out);
        return bytes.toByteArray();
    }

    /**
     * Takes classes.jar plus any jar in libs, all into the same folder.
     */
    static void extractClasses(Path dir, Path into) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                ds.forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            unzip(jar, into, ".class");
        }
    }

    /**
     * A package and its R.txt are added together, and only when the manifest names a package and
     * R.txt is non-empty, so the two lists stay aligned.
     */
    static void collect(Path dir, List<Path> resDirs, List<String> packages, List<Path> rTxts) throws IOException {
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            resDirs.add(res);
        }
        Path man = dir.resolve("AndroidManifest.xml");
        Path rTxt = dir.resolve("R.txt");
        if (Files.exists(man) && Files.exists(rTxt) && Files.size(rTxt) > 0) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            if (m.find()) {
                packages.add(m.group(1));
                rTxts.add(rTxt);
            }
        }
    }

    /** Rewrites the AAPT2-era forms that aapt 1 rejects (GUIDE B2). */
    static void fixRes(Path res) throws IOException {
        try (var files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(f);
                String t = s;
                // Only XML in values folders is rewritten; layouts and other XML keep their ids as
                // they are.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // Both the self-closing and the empty-pair id forms become an id item.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // An attr redeclaring an android: attribute loses its format after the name:
                    // <attr name="android:textColor" format="color"/> becomes <attr
                    // name="android:textColor"/>.
                    t = t.replaceAll("(<attr[^>]*name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");
                    // Same as above for a format written before the name; the second group keeps
                    // the space before name.
                    t = t.replaceAll("(<attr)\\s+format=\"[^\"]*\"([^>]*name=\"android:[^\"]+\")", "$1$2");
                }
                // A file is rewritten only when something changed.
                if (!t.equals(s)) {
                    Files.writeString(f, t);
                }
            }
        }
        // Written after the rewrite, so the ids used by the library's own layouts are declared in
        // its own values folder.
        Path ids = res.resolve("values/aapt1_ids.xml");
        Files.createDirectories(ids.getParent());
        writeIds(res, ids);
    }

    /** Declares every {@code @+id/} of a res tree so that aapt 1 finds ids used before they are made. */
    static void writeIds(Path res, Path out) throws IOException {
        // A TreeSet sorts and dedupes, so an id used in several layouts is declared once and the
        // output is stable.
        Set<String> names = new TreeSet<>();
        if (Files.isDirectory(res)) {
            Pattern p = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
            try (var files = Files.walk(res)) {
                for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                    // values folders are skipped, so this method's own output and values XML are
                    // never scanned.
                    if (f.getParent().getFileName().toString().startsWith("values")) {
                        continue;
                    }
                    Matcher m = p.matcher(Files.readString(f));
                    while (m.find()) {
                        names.add(m.group(1));
                    }
                }
            }
        }
        // A res tree with no ids, or no res folder at all, still yields an empty resources file.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : names) {
            sb.append("    <item type=\"id\" name=\"").append(n).append("\"/>\n");
        }
        Files.writeString(out, sb.append("</resources>\n").toString());
    }

    /** A library's R class: the names of its R.txt with the ids the app's resource table gave them. */
    static void writeR(Path gen, String pkg, Path rTxt, Map<String, String> ids) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // Splitting into at most four fields keeps a styleable array's braces and commas whole
            // in the value.
            String[] f = line.split(" ", 4);
            if (f.length < 4) {
                continue;
            }
            // Looks up the same type and name in the app's table; a symbol aapt did not emit is
            // dropped.
            String app = ids.get(f[1] + " " + f[2]);
            if (app == null) {
                continue;
            }
            // Type, name and value come from the app's line: 'int[] styleable Box { 0x7f010001 }'
            // becomes 'public static int[] Box = { 0x7f010001 };'.
            String[] a = app.split(" ", 4);
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("        public static ").append(a[0]).append(' ').append(a[2]).append(" = ")
                    .append(a[3]).append(";\n");
        }
        // The TreeMap orders the nested classes by resource type.
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue())
                    .append("    }\n");
        }
        sb.append("}\n");
        // The file goes in the package's folder under generated-sources/r, beside the app's
        // R.java.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /**
     * Latest modification time of a file, or of anything under a folder, directories included; 0
     * when the path does not exist.
     */
    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) {
            return 0;
        }
        try (var files = Files.walk(p)) {
            return files.mapToLong(x -> x.toFile().lastModified()).max().orElse(0);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (var files = Files.walk(p)) {
            // Reverse path order visits children before their parent, so each folder is already
            // empty when it is deleted.
            files.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
