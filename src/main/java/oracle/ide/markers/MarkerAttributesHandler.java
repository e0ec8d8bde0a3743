package oracle.ide.markers;

import java.util.Map;

/**
 * Handles marker attribute operations.
 *
 * @param <M> The type of generic marker.
 */
public interface MarkerAttributesHandler<M extends Marker> {
    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param marker The marker
     * @param attributeId The marker attribute ID
     * @return The marker attribute value
     */
    public Object getAttribute(final M marker,
                               final String attributeId);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param marker The marker
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public int getAttribute(final M marker,
                            final String attributeId,
                            final int defaultValue);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param marker The marker
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public long getAttribute(final M marker,
                             final String attributeId,
                             final long defaultValue);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param marker The marker
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public float getAttribute(final M marker,
                              final String attributeId,
                              final float defaultValue);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param marker The marker
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public double getAttribute(final M marker,
                               final String attributeId,
                               final double defaultValue);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param marker The marker
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public boolean getAttribute(final M marker,
                                final String attributeId,
                                final boolean defaultValue);

    /**
     * Returns a map of all of the attributes for this marker.
     *
     * @param marker The marker
     */
    public Map<String, Object> getAttributes(final M marker);

    /**
     * Returns map of all the attributes for this marker whose ids or names are in the set of given ids.
     *
     * @param marker The marker
     * @param ids The attribute ids or names
     * @return The matching attributes
     */
    public Map<String, Object> getAttributes(final M marker,
                                             final String... ids);

    /**
     * Returns map of all the attributes for this marker whose ids or names are in the given
     * map (or of given parents)
     *
     * @param marker The marker
     * @param ids The attribute ids or names
     * @return The matching attributes
     */
    public Map<String, Object> getAttributes(final M marker,
                                             final Map<String, Object> ids);

    public void update(final M marker,
                       final Map<String, Object> newMarkerAttributes,
                       final boolean commit) throws MarkerException;

    public Map<String, Object> removedAttributes(final M marker);

    public Map<String, Object> addedAttributes(final M marker);

    public Map<String, Object> modifiedAttributes(final M marker);
}
