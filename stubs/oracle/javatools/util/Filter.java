// Stand-in for the host IDE's Filter: a test on values, with Instances combining filters
// (and, or) and giving the filters that accept everything or nothing.
package oracle.javatools.util;

public interface Filter<T> {
  boolean matches(T value);

  final class Instances {
    private Instances() {
    }

    public static <T> Filter<T> acceptsAll() {
      return value -> true;
    }

    public static <T> Filter<T> acceptsNone() {
      return value -> false;
    }

    // Matches when every filter matches (so always, when none is given).
    @SafeVarargs
    public static <T> Filter<T> and(Filter<? super T>... filters) {
      final Filter<? super T>[] all = filters.clone();
      return value -> {
        for (Filter<? super T> filter : all) {
          if (!filter.matches(value)) {
            return false;
          }
        }
        return true;
      };
    }

    // Matches when at least one filter matches (so never, when none is given).
    @SafeVarargs
    public static <T> Filter<T> or(Filter<? super T>... filters) {
      final Filter<? super T>[] all = filters.clone();
      return value -> {
        for (Filter<? super T> filter : all) {
          if (filter.matches(value)) {
            return true;
          }
        }
        return false;
      };
    }
  }
}
