// Stand-in for the host IDE's Disposable: something that releases what it holds when disposed.
package oracle.javatools.util;

public interface Disposable {
  void dispose();
}
