/*
 * Exposes a WorkingSet as a read-only Markable: the query methods delegate to a MarkableImpl
 * created with this object as its facade, while every add or remove method throws
 * UnsupportedOperationException. Its URL is that of the active workspace, labels come from the
 * working set's name, and equality and hashing follow the wrapped WorkingSet.
 */
package oracle.ideimpl.markers;

import java.net.URL;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.adapters.AdapterFactory;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.model.WorkingSet;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.Filter;

// Read-only Markable for a WorkingSet: markers can be queried but not added or removed.
public class MarkableWorkingSet implements Markable {
  static {
    // Registers an adapter from any MarkableWorkingSet to its MarkableImpl so
    // MarkableComparator.getMarkableImpl can rank it through that impl.
    AdapterManager.Factory.getAdapterManager().registerFactory(
      new AdapterFactory<MarkableWorkingSet, MarkableImpl>() {
        @Override
        public MarkableImpl adapt(MarkableWorkingSet obj) {
          return obj.impl;
        }
      }
    );
  }

  private final WorkingSet workingSet;
  private final MarkableImpl impl;

  public MarkableWorkingSet(WorkingSet workingSet) {
    this.workingSet = workingSet;
    // Created after workingSet is set, with this as facade, so marker queries go to the store for
    // this wrapper as owner.
    impl = new MarkableImpl(this);
  }

  @Override
  public void addMarkers(Marker... markers) {
    // Throws even for a null or empty array, where MarkableImpl.addMarkers would simply return.
    throw new UnsupportedOperationException("Cannot add markers to a working set.");
  }

  @Override
  public List<Marker> getMarkers() {
    return impl.getMarkers();
  }

  @Override
  public <M extends Marker> List<M> getMarkers(Class<M> type, boolean includeSubtypes) {
    return impl.getMarkers(type, includeSubtypes);
  }

  @Override
  public List<Marker> getMarkers(Filter<Marker> filter) {
    return impl.getMarkers(filter);
  }

  @Override
  public List<Marker> removeMarkers() {
    throw new UnsupportedOperationException("Cannot remove markers from a working set.");
  }

  @Override
  public <M extends Marker> List<M> removeMarkers(Class<M> type, boolean includeSubtypes) {
    throw new UnsupportedOperationException("Cannot remove markers from a working set.");
  }

  @Override
  public List<Marker> removeMarkers(Filter<Marker> filter) {
    throw new UnsupportedOperationException("Cannot remove markers from a working set.");
  }

  @Override
  public <M extends Marker> List<M> removeMarkers(M... markers) {
    throw new UnsupportedOperationException("Cannot remove markers from a working set.");
  }

  @Override
  public URL getUrl() {
    // Depends on the current active workspace rather than the working set, so the result can
    // change when the workspace changes.
    return Ide.getActiveWorkspace().getURL();
  }

  public WorkingSet getWorkingSet() {
    return workingSet;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (false == (object instanceof MarkableWorkingSet)) {
      return false;
    }

    MarkableWorkingSet other = (MarkableWorkingSet) object;

    // Null-safe comparison; two wrappers with null working sets are equal.
    if (workingSet == null ? other.workingSet != null : !workingSet.equals(other.workingSet)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 37;
    int result = 1;
    
    // Consistent with equals; a null working set hashes to 37.
    result = PRIME * result + ((workingSet == null) ? 0 : workingSet.hashCode());

    return result;
  }

  @Override
  public int compareTo(Markable o) {
    return impl.compareTo(o);
  }

  @Override
  public String getShortLabel() {
    return getWorkingSet().getName();
  }

  @Override
  public String getLongLabel() {
    return getShortLabel();
  }

  @Override
  public Icon getIcon() {
    return OracleIcons.getIcon("workingsets.png");
  }

  @Override
  public String getToolTipText() {
    return getLongLabel();
  }
}
