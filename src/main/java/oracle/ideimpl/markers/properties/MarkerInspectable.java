/*
 * Presents the Marker adapted from a context's element to the property inspector. It supplies a
 * property model built from that marker, and no customizer or extra tab pages.
 */
package oracle.ideimpl.markers.properties;

import java.awt.Component;
import java.beans.Customizer;

import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.inspector.Inspectable;
import oracle.ide.markers.Marker;
import oracle.ide.model.Element;

public class MarkerInspectable implements Inspectable
{
    private Marker marker;

    public void setContext(Context ctx)
    {
        // A null context, a null element or a failed adaptation returns early and keeps any marker
        // set by an earlier call.
        if(null == ctx)
        {
            return;
        }

        Element element = ctx.getElement();
        if(null == element)
        {
            return;
        }

        Marker marker = AdapterManager.Factory.getAdapterManager().adapt(element,Marker.class);
        if(null == marker)
        {
            return;
        }

        this.marker = marker;
    }

    public Object getTarget()
    {
        return marker;
    }

    public PropertyModel getPropertyModel()
    {
        // Builds a new model on each call, which introspects the marker again.
        return new MarkerPropertyModel(marker);
    }

    public Customizer getCustomizer()
    {
        return null;
    }

    public Component[] getAdditionalTabPages()
    {
        return new Component[]{};
    }
}
