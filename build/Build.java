/*
 * Prepares a Maven build to compile an Android app. It copies the app's Java sources, unpacks the
 * AAR libraries, runs aapt to produce R classes and a resource apk, and writes the Robolectric
 * config that points at that apk. main runs these stages in a fixed order, and all of them resolve
 * paths against the shared static base and target. Each stage skips work already done: unchanged
 * sources are not recopied, AARs carry stamp files, the extra framework apk is reused, and aapt is
 * skipped when its output is newer than every input. Each aapt call goes through run, which throws
 * on a nonzero exit.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's own step, run by Maven (exec-maven-plugin, generate-sources) with JDK 17's launcher:
 *   java build/Build.java BASEDIR PENDING_LIST [BUILD_DIR]
 * 1. copies src/main/java, less the files in the pending list and in build/out.txt, to
 *    target/generated-sources/app (the source root the compilers read);
 * 2. unpacks each AAR that Maven copied to target/aars: its classes.jar and libs/*.jar into
 *    target/classes, its res/ (rewritten where Debian's aapt 1 rejects it) into target/aar-res;
 * 3. runs aapt once over the app's res, assets and manifest and every AAR's res, giving R for the
 *    app and every library package and the resource apk target/resources.ap_;
 * 4. writes com/android/tools/test_config.properties, which points Robolectric at that apk.
 */
public class Build {
  /**
   * Set only by main; every other method reads them, so main must assign them before anything else
   * runs.
   */
  static Path base, target;
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  static final String ANDROID_ALL_PREFIX = "android-all-";

  public static void main(String[] args) throws Exception {
    base = Paths.get(args[0]).toAbsolutePath().normalize();
    target = args.length > 2 ? Paths.get(args[2]).toAbsolutePath() : base.resolve("target");
    // A missing second argument or the word NONE means no pending list, and patterns then returns
    // an empty list.
    Path pending = args.length > 1 && !args[1].equals("NONE") ? Paths.get(args[1]) : null;
    copySources(pending);
    List<Aar> aars = unpackAars();
    // This is null when no android-all 15 jar is found, and aapt then gets only the framework -I.
    Path extra = frameworkExtras();
    aapt(aars, extra);
    testConfig();
  }

  // ---- 1. sources ----

  static List<PathMatcher> patterns(Path list) throws IOException {
    List<PathMatcher> out = new ArrayList<>();
    // A null or absent list file excludes nothing.
    if (list == null || !Files.exists(list)) return out;
    for (String line : Files.readAllLines(list)) {
      // Everything from # to the end of the line is a comment. For example,
      // "src/main/java/a/B.java # later" becomes the glob "src/main/java/a/B.java".
      line = line.replaceAll("#.*", "").trim();
      if (!line.isEmpty()) out.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
    }
    return out;
  }

  static boolean matches(List<PathMatcher> ms, Path rel) {
    // An empty list matches nothing.
    for (PathMatcher m : ms) if (m.matches(rel)) return true;
    return false;
  }

  static void copySources(Path pending) throws IOException {
    List<PathMatcher> skip = patterns(pending);
    skip.addAll(patterns(base.resolve("build/out.txt")));
    Path src = base.resolve("src/main/java");
    Path dst = target.resolve("generated-sources/app");
    Set<Path> keep = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        // Globs are matched against the path relative to base, so list entries must start with
        // src/main/java/.
        Path rel = base.relativize(p);
        if (matches(skip, rel)) continue;
        Path to = dst.resolve(src.relativize(p));
        // The destination is recorded even when the copy is skipped, so the deletion pass below
        // keeps it.
        keep.add(to);
        // A file counts as unchanged when its modification time and size match. COPY_ATTRIBUTES
        // carries the source time over on copy, which is what lets the next run's check succeed.
        if (Files.exists(to) && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(p))
            && Files.size(to) == Files.size(p)) continue;
        Files.createDirectories(to.getParent());
        Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    // Deletes copies whose source was removed or is now excluded. Directories that become empty
    // are left in place.
    if (Files.exists(dst)) {
      try (Stream<Path> s = Files.walk(dst)) {
        for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          if (!keep.contains(p)) Files.delete(p);
        }
      }
    }
  }

  // ---- 2. AARs ----

  record Aar(String name, String pkg, Path res) {}

  static List<Aar> unpackAars() throws IOException {
    Path dir = target.resolve("aars");
    Path classes = target.resolve("classes");
    Path stamps = target.resolve("aar-stamps");
    Files.createDirectories(classes);
    Files.createDirectories(stamps);
    List<Aar> out = new ArrayList<>();
    if (!Files.isDirectory(dir)) return out;
    List<Path> files;
    try (Stream<Path> s = Files.list(dir)) {
      // Sorted so the order stays the same across runs. Classes at the same path from a later AAR
      // overwrite earlier ones, and this order also fixes the order of the -S dirs.
      files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : files) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path stamp = stamps.resolve(name);
      Path res = target.resolve("aar-res").resolve(name);
      String pkg = null;
      // Deleting a stamp file forces that AAR to be unpacked again. The manifest package is read
      // on every run, fresh or not.
      boolean fresh = !Files.exists(stamp);
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (n.equals("AndroidManifest.xml")) {
            String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
            Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            // The first package attribute found wins; pkg stays null when there is none.
            if (mm.find()) pkg = mm.group(1);
          }
          if (!fresh) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            // The nested jar is read straight from the outer archive's stream, without a temporary
            // file.
            unzip(zip.getInputStream(e), classes);
          } else if (n.startsWith("res/") && !e.isDirectory()) {
            Path to = res.resolve(n);
            Files.createDirectories(to.getParent());
            byte[] data = zip.getInputStream(e).readAllBytes();
            if (n.endsWith(".xml")) data = fixXml(name, n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            Files.write(to, data);
          }
        }
      }
      // The stamp is written only after the whole archive was processed, so an exception midway
      // causes a full re-extract next run.
      if (fresh) Files.writeString(stamp, "");
      Path r = res.resolve("res");
      // Entries keep their res/ prefix, so the resource root is aar-res/NAME/res. An AAR without
      // resources contributes only classes.
      if (Files.isDirectory(r)) out.add(new Aar(name, pkg, r));
    }
    return out;
  }

  static void unzip(InputStream in, Path to) throws IOException {
    try (ZipInputStream z = new ZipInputStream(in)) {
      ZipEntry e;
      while ((e = z.getNextEntry()) != null) {
        // module-info is dropped, and so is all of META-INF except Kotlin module files and service
        // registrations.
        if (e.isDirectory() || e.getName().equals("module-info.class")) continue;
        if (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")
            && !e.getName().startsWith("META-INF/services/")) continue;
        Path p = to.resolve(e.getName()).normalize();
        // Entries whose normalized path falls outside the destination, for example through "..",
        // are skipped.
        if (!p.startsWith(to)) continue;
        Files.createDirectories(p.getParent());
        // Copying from a ZipInputStream reads only the current entry.
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** Rewrites the parts of an AAR's resource XML that aapt 1 rejects. */
  static String fixXml(String aar, String path, String xml) {
    // Only values folders, including qualified ones like values-v21, are rewritten; other XML
    // passes through unchanged.
    if (path.startsWith("res/values")) {
      // <id name="x"/> and <id name="x">...</id> to <item type="id" name="x"/>
      xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      // Any text between the tags is discarded.
      xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
      // <dimen name="x">30%</dimen> to a fraction-valued dimen item
      xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%)</dimen>",
          "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
      // the format of an android: attr inside a declare-styleable is the framework's
      xml = xml.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
      // Same as above for the order where format comes before name.
      xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
      // Applied only to AARs whose name starts with constraintlayout-2.
      if (aar.startsWith("constraintlayout-2")) xml = dropDuplicateAttrs(xml);
    }
    return xml;
  }

  /** constraintlayout declares some top-level attrs twice; aapt 1 takes only one. */
  static String dropDuplicateAttrs(String xml) {
    Set<String> seen = new HashSet<>();
    StringBuilder out = new StringBuilder();
    // Matching runs left to right, so a declare-styleable block is consumed whole before its inner
    // attrs can match. Its attrs are therefore copied verbatim and never added to seen. A
    // top-level attr is kept only the first time its name appears; for example, a second top-level
    // attr named x is removed.
    Matcher m = Pattern.compile("(?s)<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)|<declare-styleable.*?</declare-styleable>").matcher(xml);
    int last = 0;
    while (m.find()) {
      out.append(xml, last, m.start());
      String whole = m.group();
      if (whole.startsWith("<declare-styleable")) out.append(whole);
      else if (seen.add(m.group(1))) out.append(whole);
      last = m.end();
    }
    // Text after the last match is appended unchanged.
    out.append(xml.substring(last));
    return out.toString();
  }

  // ---- 3. aapt ----

  /** Macros (aapt 2 only): each @macro/x is replaced by its value, and the definitions dropped. */
  static void inlineMacros(List<Aar> aars) throws IOException {
    // A single map is shared by all AARs, so a later definition of the same name replaces an
    // earlier one.
    Map<String, String> macros = new HashMap<>();
    Pattern def = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    List<Path> xmls = new ArrayList<>();
    for (Aar a : aars) {
      try (Stream<Path> s = Files.walk(a.res())) {
        s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
      }
    }
    for (Path p : xmls) {
      String x = Files.readString(p);
      if (!x.contains("<macro")) continue;
      Matcher m = def.matcher(x);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      // Files are rewritten in place under aar-res. On a later run with no fresh unpack, no
      // definitions are found and the method returns early.
      Files.writeString(p, def.matcher(x).replaceAll(""));
    }
    if (macros.isEmpty()) return;
    Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path p : xmls) {
      String x = Files.readString(p);
      if (!x.contains("@macro/")) continue;
      String y = x;
      // Up to five rounds resolve macros that refer to other macros. For example, with a =
      // @macro/b and b = 12dp, round one gives @macro/b and round two gives 12dp. Unknown names
      // are left as they are, and quoteReplacement keeps $ and \ in values literal.
      for (int i = 0; i < 5 && y.contains("@macro/"); i++) {
        y = use.matcher(y).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      }
      Files.writeString(p, y);
    }
  }

  /** Every @+id of every layout, declared as an id in values (material uses ids before defining them). */
  static Path declareIds(List<Path> resDirs) throws IOException {
    // The TreeSet sorts the ids and merges duplicates across all dirs. Every XML file is scanned,
    // not only layouts.
    Set<String> ids = new TreeSet<>();
    Pattern p = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");
    for (Path r : resDirs) {
      if (!Files.isDirectory(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
          Matcher m = p.matcher(Files.readString(f));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    Path dir = target.resolve("gen-res/res/values");
    Files.createDirectories(dir);
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    sb.append("</resources>\n");
    Files.writeString(dir.resolve("ids.xml"), sb.toString());
    // Returns gen-res/res, the resource root that aapt needs for -S.
    return dir.getParent();
  }

  /**
   * Debian's framework-res is API 29; AndroidX names newer public framework resources
   * (android:lStar, @android:color/system_*). A second small "android" package holds just those,
   * at android-all's ids, and is handed to aapt as a second -I.
   */
  static Path frameworkExtras() throws Exception {
    Path apk = target.resolve("framework-extra.apk");
    // A cached apk is returned without being checked; delete it to regenerate.
    if (Files.exists(apk)) return apk;
    Path allJar = findAndroidAll();
    if (allJar == null) return null;
    // the framework's public names
    Set<String> have = new HashSet<>();
    // Collects type/name pairs from the dump. For example, "spec resource 0x01010000
    // android:attr/theme:" yields "attr/theme".
    Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream()))) {
      String line;
      while ((line = r.readLine()) != null) {
        Matcher m = spec.matcher(line);
        if (m.find()) have.add(m.group(1) + "/" + m.group(2));
      }
    }
    // Called after the output is fully read; the exit code is not checked.
    dump.waitFor();
    Path dir = target.resolve("framework-extra");
    Path values = dir.resolve("res/values");
    Files.createDirectories(values);
    StringBuilder defs = new StringBuilder(), pub = new StringBuilder();
    // The null parent means the android classes come only from the jar, never from the build's own
    // classpath.
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {allJar.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color")) {
        Class<?> c = Class.forName("android.R$" + type, true, cl);
        // aapt 1 takes one type id a type: the newest ids of a later staging block are left out
        Map<Integer, Integer> typeBytes = new HashMap<>();
        // id >>> 16 keeps the package and type bytes. For example, 0x0101061d gives 0x0101. The
        // most frequent value becomes main.
        for (java.lang.reflect.Field f : c.getFields()) typeBytes.merge(f.getInt(null) >>> 16, 1, Integer::sum);
        int main = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (java.lang.reflect.Field f : c.getFields()) {
          String name = f.getName();
          int id = f.getInt(null);
          // Only names absent from framework-res and inside the main block are emitted.
          if (have.contains(type + "/" + name) || id >>> 16 != main) continue;
          if (type.equals("attr")) {
            defs.append("  <attr name=\"").append(name).append("\" format=\"reference|color|float|dimension|boolean|integer|string|fraction\"/>\n");
          } else {
            // The attr format and color value are placeholders. public.xml is what pins each name
            // to android-all's id.
            defs.append("  <color name=\"").append(name).append("\">#ff808080</color>\n");
          }
          pub.append("  <public type=\"").append(type).append("\" name=\"").append(name)
              .append("\" id=\"0x").append(String.format("%08x", id)).append("\"/>\n");
        }
      }
    }
    Files.writeString(values.resolve("values.xml"), "<resources>\n" + defs + "</resources>\n");
    Files.writeString(values.resolve("public.xml"), "<resources>\n" + pub + "</resources>\n");
    Path manifest = dir.resolve("AndroidManifest.xml");
    // Declaring package android lets @android: references resolve into this apk.
    Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    run(List.of("aapt", "package", "-f", "-x", "-M", manifest.toString(), "-S", dir.resolve("res").toString(),
        "-F", apk.toString()));
    return apk;
  }

  static Path findAndroidAll() throws IOException {
    Path repo = Paths.get(System.getProperty("user.home"), ".m2/repository/org/robolectric/android-all");
    if (!Files.isDirectory(repo)) return null;
    try (Stream<Path> s = Files.walk(repo)) {
      // Takes the first android-all-15-* jar the walk finds; if there are several, which one is
      // unspecified.
      return s.filter(p -> p.getFileName().toString().startsWith(ANDROID_ALL_PREFIX + "15-")
          && p.toString().endsWith(".jar")).findFirst().orElse(null);
    }
  }

  static void aapt(List<Aar> aars, Path extra) throws Exception {
    Path rDir = target.resolve("generated-sources/r");
    Path ap = target.resolve("resources.ap_");
    Path appRes = base.resolve("src/main/res");
    Path assets = base.resolve("src/main/assets");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    // skip when nothing changed since the last run
    long newest = newest(List.of(appRes, assets, manifest, base.resolve("build/Build.java"), target.resolve("aar-stamps")));
    // Skipping needs both the apk and the R dir to exist.
    if (Files.exists(ap) && Files.exists(rDir) && Files.getLastModifiedTime(ap).toMillis() >= newest) return;
    // Must run before declareIds and aapt, so that neither sees macro definitions or references.
    inlineMacros(aars);
    List<Path> resDirs = new ArrayList<>();
    if (Files.isDirectory(appRes)) resDirs.add(appRes);
    for (Aar a : aars) resDirs.add(a.res());
    Path ids = declareIds(resDirs);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK));
    if (extra != null) cmd.addAll(List.of("-I", extra.toString()));
    for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
    cmd.addAll(List.of("-S", ids.toString()));
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    // Null when the manifest has no package; then nothing is removed below.
    String appPkg = manifestPackage(manifest);
    Set<String> pkgs = new TreeSet<>();
    for (Aar a : aars) if (a.pkg() != null && !a.pkg().equals(appPkg)) pkgs.add(a.pkg());
    pkgs.addAll(extraPackages());
    pkgs.remove(appPkg);
    // The TreeSet gives a sorted, colon-joined list such as
    // "androidx.appcompat:com.google.android.material", and aapt writes an R class for each
    // package.
    if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
    // Cleared so R classes of packages no longer present don't linger.
    if (Files.exists(rDir)) deleteTree(rDir);
    Files.createDirectories(rDir);
    cmd.addAll(List.of("-J", rDir.toString(), "-F", ap.toString()));
    run(cmd);
  }

  /** Packages of the project and its stand-ins that have resources of their own: build/r-packages.txt. */
  static List<String> extraPackages() throws IOException {
    Path f = base.resolve("build/r-packages.txt");
    if (!Files.exists(f)) return List.of();
    // Uses the same # comment stripping as patterns.
    return Files.readAllLines(f).stream().map(s -> s.replaceAll("#.*", "").trim()).filter(s -> !s.isEmpty())
        .collect(Collectors.toList());
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  /**
   * Directories count too, as does each path itself. Missing paths are skipped, and if all are
   * missing the result is 0.
   */
  static long newest(List<Path> paths) throws IOException {
    long t = 0;
    for (Path p : paths) {
      if (!Files.exists(p)) continue;
      try (Stream<Path> s = Files.walk(p)) {
        for (Path f : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
      }
    }
    return t;
  }

  static void deleteTree(Path p) throws IOException {
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order places children before their parents, so each directory is already empty
      // when it is deleted.
      for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
    }
  }

  static void run(List<String> cmd) throws Exception {
    // stderr is merged into stdout, and the whole output is read before waitFor so a full pipe
    // cannot stall the process.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    List<String> lines = new ArrayList<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      String line;
      while ((line = r.readLine()) != null) {
        // Warning lines are dropped; the rest is printed only when the command fails.
        if (line.startsWith("ResourceType W") || line.contains("warning:")) continue;
        lines.add(line);
      }
    }
    int rc = p.waitFor();
    if (rc != 0) {
      lines.forEach(System.err::println);
      throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed: " + rc);
    }
  }

  // ---- 4. Robolectric ----

  static void testConfig() throws IOException {
    // Placed under target/classes so the file is on the test classpath.
    Path f = target.resolve("classes/com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    // Paths are absolute. The package comes from the app manifest and is written as "null" when
    // the manifest has none.
    Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
        + "android_custom_package=" + manifestPackage(base.resolve("src/main/AndroidManifest.xml")) + "\n");
  }
}
