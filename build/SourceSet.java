// Run by Maven (exec-maven-plugin) as:  java build/SourceSet.java <srcRoot> <outDir> <excludeList>
// Copies the app's sources from <srcRoot> to <outDir>, leaving out each path named in <excludeList>
// (one path a line, relative to <srcRoot>; text after '#' is the reason and is ignored).
// That list is the build's one exclude list; README.md names the same files with the same reasons.
import java.io.*; import java.nio.file.*; import java.util.*;

public class SourceSet {
  public static void main(String[] a) throws Exception {
    Path src = Paths.get(a[0]), out = Paths.get(a[1]), list = Paths.get(a[2]);
    Set<String> excluded = new HashSet<>();
    for (String line : Files.readAllLines(list)) {
      int hash = line.indexOf('#');
      String p = (hash >= 0 ? line.substring(0, hash) : line).trim();
      if (!p.isEmpty()) excluded.add(p);
    }
    if (Files.exists(out)) try (var s = Files.walk(out)) {
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
    int copied = 0; Set<String> seen = new HashSet<>();
    try (var s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
        if (excluded.contains(rel)) { seen.add(rel); continue; }
        Path dst = out.resolve(rel);
        Files.createDirectories(dst.getParent());
        Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
        copied++;
      }
    }
    for (String e : excluded) if (!seen.contains(e)) System.out.println("SourceSet: listed but not found: " + e);
    System.out.println("SourceSet: " + copied + " files built, " + seen.size() + " left out (" + list + ")");
  }
}
