/*
 * Turns the app's Android dependencies into inputs a plain JDK build can compile and test against,
 * reading every setting from the map a, which main fills first. Each AAR is exploded under
 * target/aar and reused while its .stamp is newer than the archive. Its jars feed the main or test
 * class output, and its res directory and manifest package feed a single aapt run. Sources are
 * copied into javaSrc before aapt writes R.java into that same tree. The lStar name that
 * rewriteValues changes in AAR values is changed back in the generated R.java afterwards.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (JDK source launcher): explodes the AARs, puts their classes on
 * the class path, gathers the Java sources into one tree, compiles the app's and the AARs' resources with
 * Debian's aapt (which writes R for every package) and writes Robolectric's test_config.properties.
 * Arguments are key=value pairs; see pom.xml.
 */
public class Prep {
    /**
     * A key missing from the arguments reads as null, and the Paths.get or List.of that receives
     * it throws.
     */
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String s : args) {
            // Splits at the first '=', so a value may itself contain '='. An argument without '='
            // makes substring throw, and a repeated key keeps its last value.
            int i = s.indexOf('=');
            a.put(s.substring(0, i), s.substring(i + 1));
        }
        Path target = Paths.get(a.get("target"));
        Path aarRoot = target.resolve("aar");
        List<Path> mainAars = list(Paths.get(a.get("mainAars")));
        List<Path> testAars = list(Paths.get(a.get("testAars")));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (Path aar : concat(mainAars, testAars)) {
            String name = aar.getFileName().toString();
            // A test AAR whose file name matches a main AAR, say core.aar in both folders, is
            // skipped here because the main pass already handled it.
            boolean testOnly = testAars.contains(aar) && !mainNames.contains(name);
            if (!testOnly && testAars.contains(aar)) continue;
            Path dir = aarRoot.resolve(name.replaceAll("\\.aar$", ""));
            Path stamp = dir.resolve(".stamp");
            // The stamp is written last, so an extraction cut short leaves none and is redone on
            // the next run. Deleting first drops files that a newer AAR no longer has.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir, null);
                rewriteValues(dir.resolve("res"));
                Files.writeString(stamp, "");
            }
            Path classesOut = Paths.get(a.get(testOnly ? "testClasses" : "classes"));
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(list(dir.resolve("libs")));
            // classes.jar unpacks before the sorted libs jars, and a later entry with the same
            // name overwrites an earlier one.
            for (Path jar : jars) unzip(jar, classesOut, n -> !n.startsWith("META-INF/") && !n.endsWith("module-info.class"));
            if (testOnly) continue;
            Path res = dir.resolve("res");
            boolean hasRes = Files.isDirectory(res) && Files.walk(res).anyMatch(Files::isRegularFile);
            Path rtxt = dir.resolve("R.txt");
            boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if (hasRes) resDirs.add(res);
            // Only AARs with resources or R symbols contribute a package, and a manifest without
            // package= adds nothing. aapt writes an R for each collected package.
            if (hasRes || hasR) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // The app's own R comes from the -M manifest, so its package must not also be an extra
        // package.
        packages.remove(a.get("package"));

        Path src = Paths.get(a.get("javaSrc"));
        // Rebuilt from scratch on each run, which also removes the previous R.java files until
        // aapt writes them again below.
        deleteTree(src);
        Set<String> excluded = new HashSet<>();
        // Entries are '/'-separated relative paths matched exactly against copyTree's paths. Blank
        // lines and lines starting with '#' are ignored.
        for (String l : Files.readAllLines(Paths.get(a.get("excludes")))) {
            l = l.trim();
            if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l);
        }
        for (String root : a.get("sourceRoots").split(",")) copyTree(Paths.get(root), src, excluded);

        Path compat = target.resolve("aar-compat-res/values");
        Files.createDirectories(compat);
        // Declares the float attribute that rewriteValues puts in place of android:lStar, so AAR
        // styleables naming it still resolve.
        Files.writeString(compat.resolve("aar_compat_attrs.xml"),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n    <attr name=\"android_lStar_compat\" format=\"float\"/>\n</resources>\n");
        Path rtxt = target.resolve("r-txt");
        Files.createDirectories(rtxt);
        List<String> cmd = new ArrayList<>(List.of(a.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", a.get("targetSdk"),
                "-M", a.get("manifest"), "-I", a.get("frameworkRes"), "-J", src.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", rtxt.toString(),
                "-S", a.get("res")));
        // aapt gives precedence to the first -S directory holding a resource, so the app's res
        // wins over AAR resources, and the compat directory comes last.
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        cmd.addAll(List.of("-S", compat.getParent().toString()));
        if (Files.isDirectory(Paths.get(a.get("assets")))) cmd.addAll(List.of("-A", a.get("assets")));
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before R.java is patched or the test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        try (Stream<Path> s = Files.walk(src)) {
            // A styleable index such as Foo_android_lStar_compat becomes Foo_android_lStar, the
            // name that android:lStar itself would give.
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String t = Files.readString(r);
                if (t.contains("_android_lStar_compat")) Files.writeString(r, t.replace("_android_lStar_compat", "_android_lStar"));
            }
        }
        // Robolectric finds this file on the test class path, and absolute paths keep it valid
        // from any working directory.
        Path cfg = Paths.get(a.get("testClasses"), "com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + Paths.get(a.get("manifest")).toAbsolutePath() + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + a.get("package") + "\n");
    }

    static List<Path> concat(List<Path> x, List<Path> y) {
        List<Path> r = new ArrayList<>(x);
        r.addAll(y);
        return r;
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing directory yields an empty list, and sorting keeps AAR and jar order the same
        // from run to run.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each entry before its parent directory, so every directory is
            // already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void copyTree(Path from, Path to, Set<String> excluded) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // '/' separators let exclude entries match on Windows too, and only .java files
                // are copied.
                String rel = from.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel) || !rel.endsWith(".java")) continue;
                Path out = to.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    interface Filter { boolean keep(String name); }

    static void unzip(Path zip, Path to, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.keep(e.getName()))) continue;
                // Entries whose normalized path leaves the target, such as ../x.class, are
                // skipped.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 does not read the aapt2-era forms some AARs ship; rewrite them in the exploded copy. */
    static void rewriteValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files directly inside a values or values-qualifier directory, such as
            // res/values-v21, are read.
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(f, StandardCharsets.UTF_8);
                // Turns <id name="x"/> and its open-close form into <item type="id" name="x"/>,
                // and drops format from android: attribute declarations in either attribute order.
                // Only then does it rename android:lStar, so the compat attribute keeps no format
                // of its own.
                String n = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                        .replace("<attr name=\"android:lStar\"", "<attr name=\"android_lStar_compat\"");
                if (!n.equals(t)) Files.writeString(f, n, StandardCharsets.UTF_8);
            }
        }
    }
}
