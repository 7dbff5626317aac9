// Build step run by exec-maven-plugin in generate-sources (java runs this single source file):
// unpacks the classes of each AAR in target/aars, compiles the app's and the AARs' resources with
// Debian's aapt (v1) into target/resources.ap_, writes the app's R and one R per library package,
// and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidResources {
    static final String APP_PACKAGE = "com.ixvavik.solutions.pdftoimageconverter";

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory, made absolute so every path in the aapt command and in
        // the properties file is absolute; args[1] goes unchanged to aapt's -I, and a missing
        // argument ends the run with ArrayIndexOutOfBoundsException.
        Path base = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        Path target = base.resolve("target");
        Path aars = target.resolve("aars");
        Path resRoot = target.resolve("aar-res");
        Path genR = target.resolve("generated-sources/r");
        Path symbols = target.resolve("aapt");
        Files.createDirectories(genR);
        Files.createDirectories(symbols);

        List<Path> aarFiles = new ArrayList<>();
        // target/aars must already exist, or newDirectoryStream throws and nothing is generated.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path p : ds) aarFiles.add(p);
        }
        // Sorting by file name fixes the order of the -S overlays and of the library R files, so
        // each run builds the same command.
        Collections.sort(aarFiles);
        // Keyed by the package name read from each library manifest, valued by that library's
        // R.txt text; order follows the sorted AARs, and a later AAR with the same package
        // replaces the text.
        Map<String, String> libraryPackages = new LinkedHashMap<>(); // R.txt content -> package
        // The app's own res directory is the first -S; each library's res directory is appended
        // after it in the loop below.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (Path aar : aarFiles) {
            // For example "androidx.test.runner.aar" becomes "androidx.test.runner", which counts
            // as test-only, so its classes go to target/test-classes instead of target/classes.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean testOnly = name.startsWith("androidx.test.");
            Path classes = target.resolve(testOnly ? "test-classes" : "classes");
            Path res = resRoot.resolve(name);
            String manifest = null;
            String rTxt = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String path = entry.getName();
                    if (entry.isDirectory()) continue;
                    if (path.equals("classes.jar")) {
                        unjar(zip.getInputStream(entry), classes);
                    } else if (path.equals("AndroidManifest.xml")) {
                        manifest = new String(zip.getInputStream(entry).readAllBytes(), "UTF-8");
                    } else if (path.equals("R.txt")) {
                        rTxt = new String(zip.getInputStream(entry).readAllBytes(), "UTF-8");
                    } else if (path.startsWith("res/") && keepResource(path)) {
                        Path out = res.resolve(path);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(entry).readAllBytes();
                        if (path.startsWith("res/values")) {
                            // aapt v1 does not know the aapt2 form <id name="..."/>
                            data = new String(data, "UTF-8").replaceAll("<id name=", "<item type=\"id\" name=")
                                    .getBytes("UTF-8");
                        }
                        Files.write(out, data);
                    }
                }
            }
            // A library gets a -S only when at least one of its resource files was kept.
            if (Files.isDirectory(res.resolve("res"))) {
                command.add("-S");
                command.add(res.resolve("res").toString());
            }
            // A library without a manifest, without R.txt or with a blank R.txt gets no R class of
            // its own.
            if (manifest != null && rTxt != null && !rTxt.isBlank()) {
                // The first package="..." attribute in the raw manifest text wins; a manifest
                // without one adds nothing.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) libraryPackages.put(m.group(1), rTxt);
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            command.add("-A");
            command.add(assets.toString());
        }
        command.addAll(List.of("-m", "-J", genR.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log; a nonzero exit stops the run before
        // R.txt is read.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // One R per library package, holding that library's symbols with the app's ids.
        Map<String, String> appSymbols = new HashMap<>();
        // Keys each app symbol line by type and name: "int id toolbar 0x7f080001" is stored under
        // "id toolbar"; the split limit of 4 keeps a styleable value such as "{ 0x1, 0x2 }" whole.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) appSymbols.put(parts[1] + " " + parts[2], line);
        }
        for (Map.Entry<String, String> lib : libraryPackages.entrySet()) {
            // The app package already got its R from aapt's -J output, so it is not written again.
            if (lib.getKey().equals(APP_PACKAGE)) continue;
            // A TreeMap orders the nested classes by type name; within one class the fields keep
            // the library's R.txt order.
            Map<String, StringBuilder> types = new TreeMap<>();
            // Only type and name come from the library line; the declared type and the value come
            // from the app table, so each library R holds the ids of the final resources.ap_, and
            // symbols missing there are dropped.
            for (String line : lib.getValue().split("\n")) {
                String[] parts = line.trim().split(" ", 4);
                if (parts.length < 4) continue;
                String app = appSymbols.get(parts[1] + " " + parts[2]);
                if (app == null) continue;
                String[] a = app.split(" ", 4);
                types.computeIfAbsent(a[1], k -> new StringBuilder())
                        .append("    public static ").append(a[0]).append(' ').append(a[2]).append(" = ")
                        .append(a[0].equals("int[]") ? "new int[] " + a[3] : a[3]).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n")
                        .append(type.getValue()).append("  }\n");
            }
            java.append("}\n");
            Path out = genR.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java);
        }

        Path config = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Points Robolectric at the packaged resources, the app manifest and the app package, with
        // absolute paths.
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** aapt v1 knows resource qualifiers up to API 29. */
    static boolean keepResource(String path) {
        // Only the first "-vNN/" in the path counts: "res/layout-v31/a.xml" is dropped,
        // "res/drawable-v24/b.xml" and "res/layout/c.xml" are kept; a number too large for an int
        // makes parseInt throw.
        Matcher m = Pattern.compile("-v(\\d+)/").matcher(path);
        return !m.find() || Integer.parseInt(m.group(1)) <= 29;
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                // Only .class entries reach this copy, which reads the current entry to its end;
                // REPLACE_EXISTING lets a later AAR overwrite a class file of the same name.
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
