// Stand-in for the host IDE's AdapterFactory: turns an object of type S into a T (or null when it can't).
package oracle.ide.adapters;

public interface AdapterFactory<S, T> {
  T adapt(S obj);
}
