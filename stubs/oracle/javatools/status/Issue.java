// Stand-in for the host IDE's Issue: a reported problem that may offer transforms (fixes).
package oracle.javatools.status;

public interface Issue {
  boolean hasTransforms();
}
