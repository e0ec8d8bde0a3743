// Stand-in for the host IDE's AbstractCachingAdapterFactory: adapts each source object once (adaptImpl) and answers the
// cached result until it is removed from the cache.
package oracle.ide.adapters;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class AbstractCachingAdapterFactory<S, T> implements AdapterFactory<S, T> {
  private final Map<S, T> cache = new WeakHashMap<>();

  protected abstract T adaptImpl(S obj);

  public T adapt(S obj) {
    if (null == obj) {
      return null;
    }
    synchronized (cache) {
      final T cached = cache.get(obj);
      if (null != cached) {
        return cached;
      }
    }
    final T adapted = adaptImpl(obj);
    if (null == adapted) {
      return null;
    }
    synchronized (cache) {
      final T cached = cache.putIfAbsent(obj, adapted);
      return (null != cached) ? cached : adapted;
    }
  }

  public void removeFromCache(S obj) {
    synchronized (cache) {
      cache.remove(obj);
    }
  }
}
