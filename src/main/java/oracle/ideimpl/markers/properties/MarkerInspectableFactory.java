/*
 * Offers a MarkerInspectable only for contexts whose element adapts to Marker, and returns null
 * otherwise, so no inspectable is supplied for such contexts.
 */
package oracle.ideimpl.markers.properties;

import oracle.ide.Context;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.inspector.Inspectable;
import oracle.ide.inspector.InspectableFactory;
import oracle.ide.markers.Marker;
import oracle.ide.model.Element;

public class MarkerInspectableFactory implements InspectableFactory
{
    public Inspectable getInspectable(Context context)
    {
        if(null == context)
        {
            return null;
        }

        Element element = context.getElement();
        if(null == element)
        {
            return null;
        }

        Marker marker = AdapterManager.Factory.getAdapterManager().adapt(element,Marker.class);
        if(null == marker)
        {
            return null;
        }

        // setContext adapts the same element again and stores the resulting marker in the
        // inspectable.
        MarkerInspectable inspectable = new MarkerInspectable();
        inspectable.setContext(context);

        return inspectable;
    }
}
