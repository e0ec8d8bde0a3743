/*
 * Adapts a Locatable to a MarkableImpl built from nothing but its URL; adaptImpl is the hook the
 * caching base class calls.
 */
package oracle.ideimpl.markers.adapters;

import oracle.ide.adapters.AbstractCachingAdapterFactory;
import oracle.ide.markers.Markable;
import oracle.ide.model.Locatable;
import oracle.ideimpl.markers.MarkableImpl;

public class LocatableToMarkableAdapterFactory
  extends AbstractCachingAdapterFactory<Locatable, Markable> {

  @Override
  public Markable adaptImpl(final Locatable obj) {
    return new MarkableImpl(obj.getURL());
  }
}
