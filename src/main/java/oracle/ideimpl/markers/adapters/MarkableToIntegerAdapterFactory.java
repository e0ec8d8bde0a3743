/*
 * Maps a markable to the rank of the MarkableImpl that MarkableComparator finds for it; markables
 * without one get Integer.MAX_VALUE, so they sort last in ascending order.
 */
package oracle.ideimpl.markers.adapters;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.markers.Markable;
import oracle.ideimpl.markers.MarkableComparator;
import oracle.ideimpl.markers.MarkableImpl;

public class MarkableToIntegerAdapterFactory implements AdapterFactory<Markable, Integer> {
  public Integer adapt(final Markable markable) {
    final MarkableImpl impl = MarkableComparator.getMarkableImpl(markable);

    return (null != impl) ? impl.getRank() : Integer.MAX_VALUE;
  }
}
