/*
 * Prepares Android resources and classes for the build in two separate runs chosen by the first
 * argument. The unpack run extracts each AAR into target/aars and merges its jars into the class
 * folders. It also copies the AAR's resources into target/aar-res and records the library names
 * and manifests in two text files. The link run reads libraries.txt, so unpack must have run on
 * the same target first. It then calls aapt once for the app and every library and rewrites each
 * library's R.txt symbols into an R class carrying the app's final values.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android steps of the Maven build (run by the antrun plugin, see pom.xml):
 * "unpack" unzips each AAR, puts its classes on the class path and copies its resources with the rewrites
 * that Debian's aapt v1 needs; "link" runs aapt on the app's and the libraries' resources, writes one R
 * class per library package and Robolectric's test_config.properties.
 */
public class AndroidPrep {
    /**
     * Tested only against a resource folder name, the first path element under res. For example
     * "values-v31" and "drawable-night-v34" match, while "values-v30" and "values" do not.
     */
    private static final Pattern NEW_API_FOLDER = Pattern.compile(".*-v3[1-9].*");

    public static void main(String[] args) throws Exception {
        // args[1] is the target folder. For unpack, args[2] and args[3] are the optional main and
        // test AAR lists. Any first argument other than "unpack" runs link, which reads args[2] as
        // the source folder holding res and assets, args[3] as the framework package passed to
        // aapt -I, and args[4] as the app package.
        Path target = Path.of(args[1]).toAbsolutePath();
        if ("unpack".equals(args[0])) {
            unpack(target, split(args.length > 2 ? args[2] : ""), split(args.length > 3 ? args[3] : ""));
        } else {
            link(target, Path.of(args[2]), args[3], args[4]);
        }
    }

    /**
     * Splits a list on the platform path separator, dropping blank entries and entries that still
     * begin with "${" (a placeholder left unexpanded). For example "a.aar:${x}::" on a
     * colon-separated platform gives [a.aar].
     */
    private static List<Path> split(String list) {
        List<Path> out = new ArrayList<>();
        for (String s : list.split(File.pathSeparator)) {
            if (!s.isBlank() && !s.startsWith("${")) {
                out.add(Path.of(s.trim()));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- unpack

    private static void unpack(Path target, List<Path> mainAars, List<Path> testAars) throws IOException {
        Path aars = target.resolve("aars");
        Files.createDirectories(aars);
        List<String> manifests = new ArrayList<>();
        List<String> libraries = new ArrayList<>();
        for (Path aar : mainAars) {
            // Only the trailing ".aar" is removed, so "core-1.9.0.aar" becomes the folder and
            // library name "core-1.9.0".
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aars.resolve(name);
            // The marker is written only after every step has succeeded. A run that stops partway
            // leaves no marker, so the next run deletes the partial folder and unpacks again.
            Path marker = dir.resolve(".unpacked");
            if (!Files.exists(marker)) {
                deleteTree(dir);
                unzip(aar, dir);
                // All main AARs unzip into the same classes folder, and REPLACE_EXISTING lets a
                // later jar's class overwrite an earlier one with the same path.
                unpackJars(dir, target.resolve("classes"));
                copyResources(dir.resolve("res"), target.resolve("aar-res").resolve(name));
                Files.writeString(marker, "");
            }
            // The two lists are filled for every AAR, including already-unpacked ones, so the text
            // files always describe the full current main list.
            if (Files.exists(dir.resolve("AndroidManifest.xml"))) {
                manifests.add(dir.resolve("AndroidManifest.xml").toString());
            }
            libraries.add(name);
        }
        for (Path aar : testAars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // The "test-" prefix keeps a test AAR apart from a main AAR of the same name. Test
            // AARs only add classes: their resources are not copied and they are not listed in
            // libraries.txt, so link ignores them.
            Path dir = aars.resolve("test-" + name);
            Path marker = dir.resolve(".unpacked");
            if (!Files.exists(marker)) {
                deleteTree(dir);
                unzip(aar, dir);
                unpackJars(dir, target.resolve("test-classes"));
                Files.writeString(marker, "");
            }
        }
        // manifests.txt is a single path-separated line, while libraries.txt has one name per
        // line, which is the form link reads with readAllLines.
        Files.writeString(aars.resolve("manifests.txt"), String.join(File.pathSeparator, manifests));
        Files.writeString(aars.resolve("libraries.txt"), String.join("\n", libraries));
    }

    /**
     * Collects classes.jar and then every .jar under libs, in the order Files.list returns them,
     * and unzips them all into one folder where later files win.
     */
    private static void unpackJars(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) {
            jars.add(aarDir.resolve("classes.jar"));
        }
        if (Files.isDirectory(aarDir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(aarDir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            unzip(jar, classes);
        }
    }

    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // The condition reads as "outside the folder" OR "a META-INF .SF file", because &&
                // binds tighter than ||. An entry such as "../x" resolves outside `into` after
                // normalize and is skipped, and so are signature files like "META-INF/CERT.SF".
                Path out = into.resolve(entry.getName()).normalize();
                if (!out.startsWith(into) || entry.getName().startsWith("META-INF/")
                        && entry.getName().endsWith(".SF")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent folders are created for each file because a zip need not contain
                    // separate directory entries.
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Copies an AAR's res folder without the API 31+ folders, rewriting what aapt v1 cannot read. */
    private static void copyResources(Path res, Path into) throws IOException {
        // The old copy is removed before the res check, so resources dropped from an AAR do not
        // linger, and an AAR without res ends up with no aar-res folder at all.
        deleteTree(into);
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        for (Path file : files) {
            Path rel = res.relativize(file);
            // A file directly under res gets the folder "", which neither matches the API pattern
            // nor starts with "values". For example "layout/row.xml" gets the folder "layout".
            String folder = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
            if (NEW_API_FOLDER.matcher(folder).matches()) {
                continue;
            }
            Path out = into.resolve(rel);
            Files.createDirectories(out.getParent());
            // Non-XML files such as images are copied byte for byte.
            if (!file.toString().endsWith(".xml")) {
                Files.copy(file, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String xml = Files.readString(file, StandardCharsets.UTF_8);
            if (folder.startsWith("values")) {
                // Both the self-closing and the empty-body form are turned into an item. For
                // example <id name="title"/> and <id name="title"></id> each become <item
                // type="id" name="title"/>.
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Each opening attr tag that names an android: attribute loses its format
                // attribute. For example <attr name="android:textSize" format="dimension"/>
                // becomes <attr name="android:textSize"/>. quoteReplacement keeps any $ or \ in
                // the tag text from being read as group references.
                Matcher attr = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(xml);
                StringBuilder sb = new StringBuilder();
                while (attr.find()) {
                    attr.appendReplacement(sb, Matcher.quoteReplacement(
                            attr.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                }
                xml = attr.appendTail(sb).toString();
                // Only values made of digits and dots followed by % are rewritten. For example
                // <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
                // format="fraction">50%</item>.
                xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // Outside the values folders, every "@id/" reference becomes "@+id/", so an id
                // referenced in a layout is created there if it is not declared anywhere else.
                xml = xml.replace("=\"@id/", "=\"@+id/");
            }
            Files.writeString(out, xml, StandardCharsets.UTF_8);
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse order puts every child before its parent, because a parent path is a prefix
            // of its child's path and so compares lower. Each folder is therefore already empty
            // when it is deleted.
            for (Path p : walk.sorted((a, b) -> b.compareTo(a)).toList()) {
                Files.delete(p);
            }
        }
    }

    // ---------------------------------------------------------------- link

    private static void link(Path target, Path main, String frameworkRes, String appPackage) throws Exception {
        Path aars = target.resolve("aars");
        // Throws if unpack has not written libraries.txt into this target.
        List<String> libraries = Files.readAllLines(aars.resolve("libraries.txt"));
        Path rDir = target.resolve("generated-sources").resolve("r");
        // Cleared so that R classes of libraries no longer in the list do not survive into the
        // compiled sources.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // With several -S folders, aapt gives the leftmost match precedence, so the app's own res
        // overrides any library resource of the same name. --auto-add-overlay lets library folders
        // add resources the app does not have, and -m places the generated R.java under package
        // folders in -J.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", target.resolve("AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-S", main.resolve("res").toString()));
        // Libraries are added in the libraries.txt order, which is the main AAR order given to
        // unpack. Only those whose AAR had a res folder get a -S entry.
        for (String lib : libraries) {
            Path res = target.resolve("aar-res").resolve(lib);
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        if (Files.isDirectory(main.resolve("assets"))) {
            cmd.add("-A");
            cmd.add(main.resolve("assets").toString());
        }
        // aapt writes the app's R.java into rDir, the compiled resources to resources.ap_, and
        // R.txt into the target folder, which is read right after.
        cmd.addAll(List.of("-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString()));
        // inheritIO sends aapt's messages to the build output. Any non-zero exit stops the link
        // before an R class or the config file is written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        Map<String, String> ids = readSymbols(target.resolve("R.txt"));
        Map<String, List<String>> symbolsByPackage = new HashMap<>();
        for (String lib : libraries) {
            Path dir = aars.resolve(lib);
            Path symbols = dir.resolve("R.txt");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A library is skipped when it has no R.txt, no package in its manifest, or the app's
            // own package, whose R aapt already wrote through -J. Libraries that share a package
            // pool their symbol lines into one R class.
            if (Files.exists(symbols) && pkg != null && !pkg.equals(appPackage)) {
                symbolsByPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(Files.readAllLines(symbols));
            }
        }
        for (Map.Entry<String, List<String>> entry : symbolsByPackage.entrySet()) {
            writeLibraryR(rDir, entry.getKey(), entry.getValue(), ids);
        }
        // Written into test-classes at com/android/tools, so the file is found on the test class
        // path, with the merged manifest, the resource package, the assets folder and the app
        // package.
        Path config = target.resolve("test-classes").resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + target.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + main.resolve("assets") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /** type/name → value of the app's R.txt (e.g. "id/title" → "0x7f0a0001"). */
    private static Map<String, String> readSymbols(Path rTxt) throws IOException {
        // Splitting into at most four parts keeps a styleable array value with spaces whole. For
        // example "int[] styleable Foo { 0x1, 0x2 }" maps "styleable/Foo" to "{ 0x1, 0x2 }". Lines
        // with fewer parts are ignored, and a repeated key keeps the last value.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                values.put(parts[1] + "/" + parts[2], parts[3]);
            }
        }
        return values;
    }

    private static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        // Takes the first package="…" found anywhere in the text, without parsing the XML. It
        // returns null when the file is missing or has no match.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** One R class for a library package, holding the symbols of its R.txt with the app's final values. */
    private static void writeLibraryR(Path rDir, String pkg, List<String> symbols, Map<String, String> ids)
            throws IOException {
        // The TreeMap emits the inner classes sorted by resource type, so the same symbols always
        // produce the same source.
        Map<String, StringBuilder> classes = new java.util.TreeMap<>();
        for (String line : symbols) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 3) {
                continue;
            }
            // Each R.txt line is "javaType type name value". The library's own value is ignored in
            // favour of the app's final one, and a symbol absent from the app's R.txt is left out.
            String value = ids.get(parts[1] + "/" + parts[2]);
            if (value == null) {
                continue;
            }
            StringBuilder body = classes.computeIfAbsent(parts[1], k -> new StringBuilder());
            // Skips a name already written for this type, which happens when several libraries
            // sharing a package list the same symbol. For example "int id title 0x7f0a0001" yields
            // "public static final int title = 0x7f0a0001;" only once.
            if (body.indexOf(" " + parts[2] + " = ") >= 0) {
                continue;
            }
            body.append("    public static final ").append(parts[0]).append(' ').append(parts[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
            src.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue())
                    .append("  }\n");
        }
        src.append("}\n");
        // The package becomes the folder path, so "androidx.core" gives androidx/core/R.java under
        // rDir.
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.toString());
    }
}
