// Build step: writes an R class for every AAR that has an R.txt, holding only the symbols that AAR
// lists, with the ids aapt gave them in the app's R.txt (what Android's Gradle plugin does).
// Usage: java GenLibR.java <app R.txt> <output source folder> <unpacked AAR folder>...
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GenLibR {
    public static void main(String[] args) throws IOException {
        // Keyed by "<type> <name>", e.g. "string app_name", so each library symbol takes the id
        // found in the app's R.txt, not the one in its own.
        Map<String, String> appSymbols = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            // An R.txt line is "<java type> <type> <name> <value>". The limit of 4 keeps an array
            // value such as "{ 0x1, 0x2 }" in one part. Shorter lines are dropped.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) appSymbols.put(parts[1] + " " + parts[2], line);
        }
        Path out = Paths.get(args[1]);
        Pattern packagePattern = Pattern.compile("package=\"([^\"]+)\"");
        Map<String, Map<String, StringBuilder>> packages = new TreeMap<>();
        int skipped = 0;
        for (int i = 2; i < args.length; i++) {
            Path aar = Paths.get(args[i]);
            Path rTxt = aar.resolve("R.txt");
            Path manifest = aar.resolve("AndroidManifest.xml");
            // An AAR with no regular R.txt, an empty one, or no manifest gets no class and adds
            // nothing to the skipped count.
            if (!Files.isRegularFile(rTxt) || Files.size(rTxt) == 0 || !Files.isRegularFile(manifest)) continue;
            Matcher m = packagePattern.matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
            if (!m.find()) continue;
            // AARs that name the same package merge into one R class, and the TreeMap writes
            // packages in sorted order.
            Map<String, StringBuilder> types = packages.computeIfAbsent(m.group(1), k -> new LinkedHashMap<>());
            for (String line : Files.readAllLines(rTxt)) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 3) continue;
                String app = appSymbols.get(parts[1] + " " + parts[2]);
                // A symbol missing from the app's R.txt is counted as skipped and not written.
                if (app == null) { skipped++; continue; }
                String[] a = app.split(" ", 4);
                StringBuilder body = types.computeIfAbsent(a[1], k -> new StringBuilder());
                String field = "    public static " + a[0] + " " + a[2] + " = ";
                // A field already written for this package is kept, so a later AAR does not
                // duplicate it.
                if (body.indexOf(field) >= 0) continue;
                // "{ 0x1, 0x2 }" becomes "{0x1, 0x2}", a Java array initializer.
                body.append(field).append(a[3].replace("{ ", "{").replace(" }", "}")).append(";\n");
            }
        }
        for (Map.Entry<String, Map<String, StringBuilder>> p : packages.entrySet()) {
            StringBuilder src = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : p.getValue().entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            // Package "com.a.b" goes to <out>/com/a/b/R.java, replacing any file already there.
            Path file = out.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.write(file, src.append("}\n").toString().getBytes("UTF-8"));
        }
        System.out.println("GenLibR: " + packages.size() + " library R classes, " + skipped + " symbols skipped");
    }
}
