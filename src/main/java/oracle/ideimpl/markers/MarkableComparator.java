/*
 * Orders Markables for display: compare asks getMarkableImpl for each side's MarkableImpl and puts
 * lower ranks first, then breaks ties with short labels from a LabelProvider adapter, or with URL
 * file names when either side lacks one. getMarkableImpl resolves a Markable by direct type, by
 * unwrapping a proxy whose handler is itself a Markable, by an AdapterManager lookup, or finally
 * by building a MarkableImpl whose rank is fixed from the top marker when it is created. adapt
 * returns this same instance, so once registered as an adapter factory it is the Comparator that
 * MarkableImpl.compareTo looks up.
 */
package oracle.ideimpl.markers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.model.LabelProvider;
import oracle.ide.net.URLFileSystem;

/**
 * This comparator uses ranking information first, and compares Markables
 * by their labels as a fallback case.
 */
public class MarkableComparator
  implements Comparator<Markable>, AdapterFactory<Markable, Comparator> {

  @Override
  public int compare(Markable m1,
                     Markable m2) {
    MarkableImpl impl1 = getMarkableImpl(m1);
    MarkableImpl impl2 = getMarkableImpl(m2);

    int rank1 = impl1.getRank();
    int rank2 = impl2.getRank();

    // Lower rank sorts first; e.g. ranks 150 and 200 return -50, putting the first Markable ahead.
    if (rank1 != rank2) {
      return rank1 - rank2;
    }

    LabelProvider p1 = AdapterManager.Factory.getAdapterManager().adapt(m1, LabelProvider.class);
    LabelProvider p2 = AdapterManager.Factory.getAdapterManager().adapt(m2, LabelProvider.class);

    String label1, label2;

    // Both sides must use the same kind of label, so one missing provider switches both to file
    // names.
    if (null == p1 || null == p2) {
      /** Fall back to URL file name */
      label1 = URLFileSystem.getFileName(m1.getUrl());
      label2 = URLFileSystem.getFileName(m2.getUrl());
    } else {
      label1 = p1.labelFor(m1, LabelProvider.SHORT_LABEL);
      label2 = p2.labelFor(m2, LabelProvider.SHORT_LABEL);
    }

    return label1.compareTo(label2);
  }

  @Override
  public Comparator adapt(Markable obj) {
    return this;
  }

  public static MarkableImpl getMarkableImpl(Markable markable) {
    if (null == markable) {
      return null;
    }

    if (markable instanceof MarkableImpl) {
      return (MarkableImpl) markable;
    }

    if (Proxy.isProxyClass(markable.getClass())) {
      InvocationHandler handler = Proxy.getInvocationHandler(markable);

      if (handler instanceof Markable) {
        // Recurses so a handler that is itself a proxy or an adaptable Markable is resolved the
        // same way.
        return getMarkableImpl((Markable) handler);
      }
    }

    MarkableImpl impl =
      AdapterManager.Factory.getAdapterManager().adapt(markable, MarkableImpl.class);

    if (null != impl) {
      return impl;
    }

    // A one-element array because the anonymous subclass below can only capture an effectively
    // final local; the rank is decided here once and never refreshed.
    final int[] markableRank = new int[] { Integer.MAX_VALUE };

    List<Marker> markers = new ArrayList<Marker>(markable.getMarkers());

    if (false == markers.isEmpty()) {
      Collections.sort(markers);

      Marker topMarker = markers.get(0);
      Integer rank = AdapterManager.Factory.getAdapterManager().adapt(topMarker, Integer.class);

      // Without a rank for the top marker, the markable stays at Integer.MAX_VALUE
      if (null != rank) {
        markableRank[0] = rank;
      }
    }

    return new MarkableImpl(markable) {
      @Override
      public synchronized int getRank() {
        return markableRank[0];
      }
    };
  }

}
