/*
 * Holds the marker bookkeeping behind a Markable, either for a bare URL or on behalf of a facade
 * Markable that delegates to it. addMarkers accepts only proxy markers whose invocation handler is
 * a MarkerImpl, attaches each to the facade (or this), keeps them in rankedMarkers and hands them
 * to the lazily fetched MarkerStore; the get and remove methods read and change that store for the
 * same owner. getRank caches a rank derived from the top sorted marker and recomputes it whenever
 * addMarkers or removeMarkers have set the dirty flag.
 */
package oracle.ideimpl.markers;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;

import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerException;
import oracle.ide.markers.MarkerTypeFilter;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.Filter;

/**
 * Provides marker support for a {@link Markable}.
 */
public class MarkableImpl implements Markable {
  /**
   * Subtracted from the top marker's rank when computing the rank
   * of a markable that has markers.
   */
  public static final int MARKABLE_RANK_OFFSET = 100;

  private static final String UNAUTH_MARKER_IMPL_MSG =
    "Unauthorized Marker implementation: {0}";

  private static final int DEFAULT_RANK = Integer.MAX_VALUE;

  private final Markable facade;
  private final URL resource;
  /**
   * Markers added through this instance and not yet removed; getRank ranks from these without
   * asking the store.
   */
  private final List<Marker> rankedMarkers = new CopyOnWriteArrayList<Marker>();

  private MarkerStore store;
  /**
   * Set by each add or remove so the next getRank recomputes instead of returning the cached rank.
   */
  private boolean dirty = false;
  private int rank = DEFAULT_RANK;

  public MarkableImpl(URL resource) {
    if (resource == null)
      throw new IllegalArgumentException("Resource URL must not be null!");

    this.facade = null;
    this.resource = resource;
  }

  public MarkableImpl(Markable facade) {
    if (facade == null)
      throw new IllegalArgumentException("Facade Markable must not be null");

    this.facade = facade;
    this.resource = null;
  }

  @Override
  public void addMarkers(Marker... markers) throws MarkerException {

    if ((null == markers)
      || (markers.length == 0)) {
      return;
    }

    try {
      // Register the markers with this Markable
      for (Marker marker : markers) {
        /** Validate the marker implementation */
        if (false == Proxy.isProxyClass(marker.getClass())) {
          throw new MarkerException(
            MessageFormat.format(UNAUTH_MARKER_IMPL_MSG, marker.getClass()));
        }
        try {
          // Proxy.getInvocationHandler throws IllegalArgumentException for non-proxies; the catch
          // below turns that into the same MarkerException.
          InvocationHandler handler = Proxy.getInvocationHandler(marker);

          if (false == (handler instanceof MarkerImpl)) {
            throw new MarkerException(
              MessageFormat.format(UNAUTH_MARKER_IMPL_MSG, handler.getClass()));
          }
        } catch (IllegalArgumentException iae) {
          throw new MarkerException(
            MessageFormat.format(UNAUTH_MARKER_IMPL_MSG, marker.getClass()));
        }

        // Markers are attached to the facade when one exists, matching the owner that getMarkers
        // passes to the store.
        marker.setMarkable((null != facade) ? facade : this);
        rankedMarkers.add(marker);
      }

      MarkerStore store = getMarkerStore();

      if (null == store) {
        throw new MarkerException("Unable to access marker store");
      }

      /**
       * Once the markers are registered with this Markable, add them
       * to the marker store.
       */
      store.addMarkers(markers);
    } finally {
      // In finally so the rank is recomputed on the next getRank even when validation or the store
      // failed partway.
      setDirty(true);
    }
  }

  private MarkerStore getMarkerStore() {
    if (null == store) {
      // Fetched once and cached; a null result is not kept, so later calls try again.
      store = MarkerStore.Factory.getMarkerStore(facade);
    }

    return store;
  }

  @Override
  public List<Marker> getMarkers() {
    Filter<Marker> filter = Filter.Instances.acceptsAll();
    return getMarkers(filter);
  }

  @Override
  public List<Marker> getMarkers(Filter<Marker> filter) {
    MarkerStore store = getMarkerStore();
    if (null == store) {
      return Collections.emptyList();
    }

    Collection<Marker> storedMarkers = store.getMarkers((null != facade) ? facade : this);

    // Copies the stored collection so filtering and callers work on their own list.
    List<Marker> allMarkers = new ArrayList<Marker>(storedMarkers);

    /** Assume a null filter wants all */
    if (null == filter) {
      return allMarkers;
    }

    List<Marker> filteredMarkers = new ArrayList<Marker>();
    for (Marker marker : allMarkers) {
      if (filter.matches(marker)) {
        filteredMarkers.add(marker);
      }
    }

    return filteredMarkers;
  }

  @Override
  public List<Marker> removeMarkers() throws MarkerException {
    return removeMarkers(getMarkers().toArray(new Marker[0]));
  }

  @Override
  @SuppressWarnings("unchecked")
  public <M extends Marker> List<M> removeMarkers(Class<M> type, boolean includeSubtypes) throws MarkerException {
    List<M> toRemove = getMarkers(type, includeSubtypes);
    // Array.newInstance builds an array of the runtime type, so the varargs removeMarkers receives
    // a real M[] rather than an Object[].
    M[] array = toRemove.toArray((M[]) Array.newInstance(type, toRemove.size()));
    return removeMarkers(array);
  }

  @Override
  public List<Marker> removeMarkers(Filter<Marker> filter) throws MarkerException {
    List<Marker> filteredMarkers = getMarkers(filter);
    return removeMarkers(filteredMarkers.toArray(new Marker[0]));
  }

  @Override
  @SuppressWarnings("unchecked")
  public <M extends Marker> List<M> removeMarkers(M... markers) throws MarkerException {
    if ((null == markers) || (markers.length == 0)) {
      return Collections.emptyList();
    }

    MarkerStore store = getMarkerStore();

    if (null == store) {
      throw new MarkerException("Unable to access marker store");
    }

    // Only markers the store reports as removed are dropped from rankedMarkers and returned.
    List<M> removedMarkers = new ArrayList<M>(store.removeMarkers(markers));
    rankedMarkers.removeAll(removedMarkers);
    setDirty(true);

    return removedMarkers;
  }

  @Override
  public URL getUrl() {
    return (resource != null) ? resource : facade.getUrl();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <M extends Marker> List<M> getMarkers(Class<M> type, boolean includeSubtypes) {
    // The raw-list cast lets the filtered List<Marker> be returned as List<M> without copying.
    return (List<M>) (List) getMarkers(new MarkerTypeFilter(type, includeSubtypes));
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (false == (object instanceof MarkableImpl)) {
      return false;
    }

    MarkableImpl other = (MarkableImpl) object;

    // We can service many markers for a given Markable.
    // this.equals(other) must hold for a given resource

    return String.valueOf(this.resource).equals(String.valueOf(other.resource));
  }

  @Override
  public int hashCode() {
    final int PRIME = 37;
    int result = 1;

    // Hashes the same string form that equals compares, so equal instances share a hash; a null
    // resource gives 37.
    result = PRIME * result + ((resource == null) ? 0 : String.valueOf(resource).hashCode());
    return result;
  }

  @Override
  public int compareTo(Markable o) {
    Markable markable = (null != facade) ? facade : this;
    // Ordering is delegated to whatever Comparator the AdapterManager supplies for the owning
    // Markable; with none, every pair counts as equal.
    Comparator<Markable> comparator = AdapterManager.Factory.getAdapterManager().adapt(markable, Comparator.class);

    if (null == comparator) {
      return 0;
    }

    return comparator.compare(markable, o);
  }

  public synchronized int getRank() {
    // With no locally added markers the rank comes from the store's markers on every call and is
    // not cached.
    if (rankedMarkers.isEmpty()) {
      /**
       * Have the parent markable get its markers from the store.
       */

      return computeRank(getMarkers());
    }

    // Recomputes only after an add or remove; otherwise the cached rank is returned.
    if (isDirty()) {
      rank = computeRank(rankedMarkers);
      setDirty(false);
    }

    return rank;
  }

  /**
   * Ranks by the top marker after sorting, offset by
   * {@link #MARKABLE_RANK_OFFSET}.
   */
  private int computeRank(List<Marker> markers) {
    if ((null == markers) || (markers.isEmpty())) {
      // No markers: the markable is unranked
      return DEFAULT_RANK;
    }

    List<Marker> sortedMarkers = new ArrayList<Marker>(markers);
    Collections.sort(sortedMarkers);

    Marker topMarker = sortedMarkers.get(0);
    long markerRank = topMarker.rank();
    // The cast keeps the low 32 bits of the long rank; e.g. a top rank of 250 yields 250 - 100 =
    // 150, while a Markable with no markers stays at Integer.MAX_VALUE.
    int majorRank = (int) markerRank & ~0;
    return majorRank - MARKABLE_RANK_OFFSET;
  }

  public synchronized boolean isDirty() {
    return dirty;
  }

  public synchronized void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  @Override
  public String getShortLabel() {
    return URLFileSystem.getFileName(getUrl());
  }

  @Override
  public String getLongLabel() {
    return URLFileSystem.toDisplayString(getUrl());
  }

  @Override
  public Icon getIcon() {
    return OracleIcons.getIcon("file.png");
  }

  @Override
  public String getToolTipText() {
    return getLongLabel();
  }
}
