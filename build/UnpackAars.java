/*
 * Unpacks every aar named in test-aars.txt under target/aar and copies the contents of its
 * classes.jar and libs jars into classes or test-classes. Only the aars also named in aars.txt go
 * into classes, and only those can add resources. For each such aar with a non-empty res folder,
 * it appends the folder to one aapt command and records the package from its manifest. A single
 * aapt run then writes the R sources into the third argument's folder and target/resources.ap_. A
 * non-zero aapt exit throws.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step: Maven puts no aar on a classpath, so this copies each aar's classes into the output
 * folders (test-only aars into test-classes) and runs aapt once, writing R for the app, for
 * com.dy.f and for every aar that has resources, and the resource apk that Robolectric loads.
 *
 * Arguments: the target folder, framework-res.apk, the folder for the generated R sources.
 */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        // This list only decides where classes go and which resources reach aapt; unpacking is
        // driven by the test list.
        List<String> runtime = read(target.resolve("aars.txt"));
        List<String> all = read(target.resolve("test-aars.txt"));
        // -m makes aapt create package folders under the -J output, and --auto-add-overlay lets
        // later -S folders add resources that the app's own res lacks.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[1], "-S", "src/main/res"));
        Set<String> packages = new LinkedHashSet<>();
        for (String aar : all) {
            File file = new File(aar);
            // For example, /repo/foo-1.0.aar unpacks into target/aar/foo-1.0.
            Path dir = target.resolve("aar").resolve(file.getName().replace(".aar", ""));
            unzip(file.toPath(), dir);
            // Plain string equality with the entry from aars.txt, so both lists must spell the
            // same path identically.
            Path classes = target.resolve(runtime.contains(aar) ? "classes" : "test-classes");
            if (Files.exists(dir.resolve("classes.jar")))
                unzip(dir.resolve("classes.jar"), classes);
            // listFiles returns null when the aar has no libs folder.
            File[] libs = dir.resolve("libs").toFile().listFiles();
            if (libs != null)
                for (File lib : libs)
                    unzip(lib.toPath(), classes);
            File res = dir.resolve("res").toFile();
            if (runtime.contains(aar) && res.isDirectory() && res.list().length > 0) {
                command.add("-S");
                command.add(res.getPath());
                // Takes the first package="..." in the manifest; with no match the folder is still
                // passed to -S, but no R class is generated for it.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find())
                    packages.add(m.group(1));
            }
        }
        // Always generated; the LinkedHashSet drops repeats and keeps first-seen order, e.g.
        // "a.b:com.dy.f".
        packages.add("com.dy.f");
        Files.createDirectories(Path.of(args[2]));
        command.addAll(List.of("--custom-package", "com.lanren.food.releasewsr",
                "--extra-packages", String.join(":", packages), "-J", args[2],
                "-F", target.resolve("resources.ap_").toString()));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0)
            throw new IllegalStateException("aapt failed");
    }

    /**
     * Trims the whole file and splits on the platform path separator, e.g. "a.aar:b.aar\n" gives
     * [a.aar, b.aar]; empty pieces, such as from an empty file, are skipped.
     */
    private static List<String> read(Path file) throws IOException {
        List<String> list = new ArrayList<>();
        for (String path : Files.readString(file).trim().split(File.pathSeparator))
            if (!path.isEmpty())
                list.add(path);
        return list;
    }

    /**
     * Directory entries and META-INF/ are skipped; with REPLACE_EXISTING, a later jar overwrites
     * earlier files of the same name, so the order of the aars decides which duplicate wins.
     */
    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/"))
                    continue;
                Path out = into.resolve(entry.getName());
                // Needed because directory entries are skipped, so parents may not exist yet.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
