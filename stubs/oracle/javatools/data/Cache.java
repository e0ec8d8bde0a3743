// Stand-in for the host IDE's Cache: a collection; the weak cache holds its items weakly, so they vanish once unused.
package oracle.javatools.data;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public interface Cache<T> extends Collection<T> {

  final class Factory {
    private Factory() {
    }

    public static <T> Cache<T> newWeakCache() {
      return new WeakCache<>();
    }

    private static final class WeakCache<T> extends AbstractCollection<T> implements Cache<T> {
      private final List<WeakReference<T>> refs = new ArrayList<>();

      @Override
      public synchronized boolean add(T item) {
        if (null == item) {
          throw new NullPointerException("A cache holds no null items");
        }
        refs.add(new WeakReference<>(item));
        return true;
      }

      // Iterates over a snapshot of the items still held; remove() through it removes from the cache.
      @Override
      public synchronized Iterator<T> iterator() {
        final Iterator<T> it = live().iterator();
        return new Iterator<T>() {
          private T last;

          public boolean hasNext() {
            return it.hasNext();
          }

          public T next() {
            last = it.next();
            return last;
          }

          public void remove() {
            if (null == last) {
              throw new IllegalStateException();
            }
            removeItem(last);
            last = null;
          }
        };
      }

      @Override
      public synchronized int size() {
        return live().size();
      }

      private synchronized void removeItem(T item) {
        for (Iterator<WeakReference<T>> it = refs.iterator(); it.hasNext(); ) {
          if (it.next().get() == item) {
            it.remove();
            return;
          }
        }
      }

      private List<T> live() {
        refs.removeIf(ref -> null == ref.get());
        final List<T> items = new ArrayList<>(refs.size());
        for (WeakReference<T> ref : refs) {
          final T item = ref.get();
          if (null != item) {
            items.add(item);
          }
        }
        return items;
      }
    }
  }
}
