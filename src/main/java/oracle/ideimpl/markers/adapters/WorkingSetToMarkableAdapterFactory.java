/*
 * Adapts a working set to a MarkableWorkingSet that wraps it; unlike the node factories here, it
 * adds no listener to evict the cached entry.
 */
package oracle.ideimpl.markers.adapters;

import oracle.ide.adapters.AbstractCachingAdapterFactory;
import oracle.ide.markers.Markable;
import oracle.ide.model.WorkingSet;
import oracle.ideimpl.markers.MarkableWorkingSet;

public class WorkingSetToMarkableAdapterFactory
  extends AbstractCachingAdapterFactory<WorkingSet, Markable> {

  @Override
  public Markable adaptImpl(final WorkingSet obj) {
    return new MarkableWorkingSet(obj);
  }
}
