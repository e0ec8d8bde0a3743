/*
 * Implements every attribute operation as a no-op for markers that have nothing to store
 * attributes in. Typed getters return the caller's default, the untyped getter returns null, every
 * map-returning method returns the shared immutable empty map, and update accepts any input and
 * changes nothing. This lets callers use one attributes handler without checking whether a marker
 * has attributes at all.
 */
package oracle.ideimpl.markers;

import java.util.Collections;
import java.util.Map;

import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerAttributesHandler;
import oracle.ide.markers.MarkerException;

// null attributes handler - use this attributes handler as a dummy
// for Marker objects which don't have a specific handler or
// an adaptable Marker instance associated with them.
// Methods which access attributes return the input default
// argument as indication that the requested attributes don't exist.
public class NullMarkerAttributesHandler
    implements MarkerAttributesHandler<Marker>
{
    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#getAttribute(M,
     * java.lang.String)
     */
    public Object getAttribute(Marker marker, String attributeName)
    {
        // With no default to fall back on, null stands for a missing attribute, so a caller cannot
        // tell it apart from a stored null.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#getAttribute(M,
     * java.lang.String, int)
     */
    public int getAttribute(Marker marker, String attributeName,
                            int defaultValue)
    {
        // The default is returned unchanged, so asking for "line" with default -1 yields -1.
        return defaultValue;
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#getAttribute(M,
     * java.lang.String, long)
     */
    public long getAttribute(Marker marker, String attributeName, long defaultValue)
    {
        // Same rule as the int getter: the caller's default always comes back.
        return defaultValue;
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#getAttribute(M,
     * java.lang.String, float)
     */
    public float getAttribute(Marker marker, String name, float defaultValue)
    {
        // The name is ignored; the default is the result.
        return defaultValue;
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#getAttribute(M,
     * java.lang.String, double)
     */
    public double getAttribute(Marker marker, String name, double defaultValue)
    {
        // The name is ignored; the default is the result.
        return defaultValue;
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#getAttribute(M,
     * java.lang.String, boolean)
     */
    public boolean getAttribute(Marker marker, String name, boolean defaultValue)
    {
        // A caller passing false as the default always gets false.
        return defaultValue;
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#getAttributes(M)
     */
    public Map<String, Object> getAttributes(Marker marker)
    {
        // The map from Collections.emptyMap is immutable, so a caller that tries to put into it
        // gets UnsupportedOperationException.
        return Collections.emptyMap();
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#getAttributes(M,
     * java.lang.String[])
     */
    public Map<String, Object> getAttributes(Marker marker, String... names)
    {
        // Even when names are given, no entries come back for them.
        return Collections.emptyMap();
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#getAttributes(M,
     * java.util.Map)
     */
    public Map<String, Object>
    getAttributes(Marker marker, Map<String, Object> defaultAttributes)
    {
        // The supplied defaults are not echoed; the result is always empty.
        return Collections.emptyMap();
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#update(M, java.util.Map,
     * boolean)
     */
    public void update(Marker marker, Map<String, Object> attributes,
                       boolean replace) throws MarkerException
    {
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#removedAttributes(M)
     */
    public Map<String, Object> removedAttributes(Marker marker)
    {
        // Always reports that nothing was removed.
        return Collections.emptyMap();
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#addedAttributes(M)
     */
    public Map<String, Object> addedAttributes(Marker marker)
    {
        // Always reports that nothing was added.
        return Collections.emptyMap();
    }

    /*
     * (non-Javadoc)
     * @see oracle.ide.markers.MarkerAttributesHandler#modifiedAttributes(M)
     */
    public Map<String, Object> modifiedAttributes(Marker marker)
    {
        // Always reports that nothing was modified, so a caller tracking changes through this
        // handler sees none.
        return Collections.emptyMap();
    }
}
