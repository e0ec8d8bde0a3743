// Stand-in for the host IDE's ModelUtil: null-safe equality and string-length checks.
package oracle.javatools.util;

public final class ModelUtil {
  private ModelUtil() {
  }

  public static boolean areEqual(Object a, Object b) {
    if (null == a) {
      return null == b;
    }
    return a.equals(b);
  }

  public static boolean areDifferent(Object a, Object b) {
    return !areEqual(a, b);
  }

  public static boolean hasLength(String s) {
    return null != s && s.length() > 0;
  }
}
