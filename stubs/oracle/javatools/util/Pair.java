// Stand-in for the host IDE's Pair: two values kept together in public fields.
package oracle.javatools.util;

public class Pair<F, S> {
  public final F first;
  public final S second;

  public Pair(F first, S second) {
    this.first = first;
    this.second = second;
  }
}
