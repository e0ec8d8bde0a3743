/*
 * Presents a marker as a leaf Element for IDE views: the wrapper reports no children and empty
 * attributes, and forwards its labels, icon and tooltip to the marker. A static block registers
 * the reverse factory when the class is initialized, so an element produced here can be adapted
 * back to its original marker.
 */
package oracle.ideimpl.markers.adapters;

import java.util.Iterator;

import javax.swing.Icon;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.Marker;
import oracle.ide.model.Attributes;
import oracle.ide.model.DefaultAttributes;
import oracle.ide.model.Element;

public class MarkerToElementAdapterFactory implements AdapterFactory<Marker, Element> {

  public MarkerToElementAdapterFactory() {
  }

  public Element adapt(final Marker marker) {
    return new MarkerElement(marker);
  }

  static {
    // This runs once, at class initialization, so the reverse adapter is registered before this
    // factory can return any element.
    final AdapterManager adapterManager = AdapterManager.Factory.getAdapterManager();
    adapterManager.registerFactory(new AdapterFactory<MarkerElement, Marker>() {
      public Marker adapt(final MarkerElement obj) {
        return obj.marker;
      }
    });
  }

  private static class MarkerElement implements Element {
    private final Marker marker;

    private MarkerElement(final Marker marker) {
      super();
      this.marker = marker;
    }

    public boolean mayHaveChildren() {
      return false;
    }

    /**
     * Returns null rather than an empty iterator, so callers should consult mayHaveChildren, which
     * is false, before iterating.
     */
    public Iterator<Element> getChildren() {
      return null;
    }

    public Attributes getAttributes() {
      return DefaultAttributes.EMPTY_ATTRIBUTES;
    }

    public Object getData() {
      return this.marker;
    }

    public String getShortLabel() {
      return this.marker.getShortLabel();
    }

    public String getLongLabel() {
      return this.marker.getLongLabel();
    }

    public Icon getIcon() {
      return this.marker.getIcon();
    }

    public String getToolTipText() {
      return this.marker.getToolTipText();
    }
  }
}
