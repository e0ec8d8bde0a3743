package oracle.ideimpl.markers.properties;

import java.lang.reflect.Method;

import oracle.ide.markers.Marker;
import oracle.ide.markers.annotations.MarkerAttribute;

class MarkerProperty
{
    // The marker to which the property belongs.
    final Marker marker;

    // The class to which the property belongs.
    Class<? extends Marker> markerClass;

    // The getter method.  May be null for properties with limited accessor
    // types.
    Method getterMethod;

    // The setter method.  May be null for properties with limited accessor
    // types.
    Method setterMethod;

    // The annotation that defines the marker's attribute
    MarkerAttribute attribute;

    MarkerProperty(Marker marker)
    {
        this.marker = marker;
    }
}
