package oracle.ide.markers;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.markers.annotations.MarkerAttribute;
import oracle.ide.markers.annotations.MarkerType;
import oracle.ide.model.Displayable;
import oracle.ideimpl.markers.MarkerImpl;
import oracle.ideimpl.markers.RootMarkerAttributesHandler;

/**
 * Marker is the primary interface for workspace markers.
 */
@MarkerType(
    name = "Base Marker",
    description = "Root marker type, not intended for direct use.",
    handler = RootMarkerAttributesHandler.class)
public interface Marker extends Displayable, Comparable<Marker> {
    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param attributeId The marker attribute ID
     * @return The marker attribute value
     */
    public Object getAttribute(String attributeId);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public abstract int getAttribute(final String attributeId,
                                     final int defaultValue);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public abstract long getAttribute(final String attributeId,
                                      final long defaultValue);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public abstract float getAttribute(final String attributeId,
                                       final float defaultValue);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public abstract double getAttribute(final String attributeId,
                                        final double defaultValue);

    /**
     * Returns the value of the attribute with the given attribute id.
     *
     * @param attributeId The marker attribute ID
     * @param defaultValue The default value
     * @return The marker attribute value
     */
    public abstract boolean getAttribute(final String attributeId,
                                         final boolean defaultValue);

    /**
     * Returns a map of all of the attributes for this marker.
     */
    public Map<String, Object> getAttributes();

    /**
     * Returns map of all the attributes for this marker whose ids or names are in the set of given ids.
     * @param ids The attribute ids or names
     * @return The matching attributes
     */
    public Map<String, Object> getAttributes(final String... ids);

    /**
     * Returns map of all the attributes for this marker whose ids or names are in the given map (or of given parents)
     * @param ids The attribute ids or names
     * @return The matching attributes
     */
    public Map<String, Object> getAttributes(final Map<String, Object> ids);

    /**
     * The date and time (in milliseconds since 12:00 AM Jan 1, 1970) that this marker was created.
     *
     * @return The creation date and time.
     */
    @MarkerAttribute(id="timestamp", name="Timestamp", description="The date and time (in milliseconds since 12:00 AM Jan 1, 1970 UTC) that this marker was created (read-only)", readOnly=true)
    public long timestamp();

    /**
     * The unique identifier assigned to this marker at the time of creation.
     *
     * @return The marker ID
     */
    @MarkerAttribute(id="id", name="ID", description="The unique identifier assigned to this marker at the time of creation (read-only)", readOnly=true)
    public String id();

    /**
     * Get the markable associated with this marker.
     *
     * @return The associated Markable instance.
     *
     * @throws MarkerException If this operation fails for any reason.
     *
     * @see #setMarkable
     */
    public Markable markable() throws MarkerException;

    /**
     * Set a Markable as associated with this marker.
     *
     * @param newMarkable The Markable instance to associate with this
     *  Marker instance (may be <code>null</code>).
     *
     * @throws MarkerException If this operation fails for any reason.
     *
     * @see #markable
     */
    public void setMarkable(Markable newMarkable) throws MarkerException;

    /**
     * Explicitly delete this marker.
     *
     * @throws MarkerException If this operation fails for any reason.
     */
    public void delete() throws MarkerException;

    /**
     * Returns a boolean indicating if this marker has been deleted.
     *
     * @return <code>true</code> If this marker has been deleted
     */
    public boolean isDeleted();

    /**
     * The date and time (in milliseconds since 12:00 AM Jan 1, 1970) of the last update.
     *
     * @return The update date and time.
     */
    @MarkerAttribute(id="lastUpdated", name="Last Updated", description="The date and time of the last update (expressed as milliseconds since 12:00 AM Jan 1, 1970)", readOnly=true)
    public long lastUpdated();

    /**
     * The application context associated with this marker.
     * @see oracle.ide.Context
     * @return The context associated with this marker.
     */
    public Context context();

    public void update(Map<String, Object> newMarkerAttributes,
                       boolean allowNullOrRemovedAttributeValues) throws MarkerException;

    public Map<String, Object> removedAttributes();

    public Map<String, Object> addedAttributes();

    public Map<String, Object> modifiedAttributes();

    /**
     * This is for determining if a problem (marker) is 'fixable'
     * meaning the auto-correct can be applied against the problem.
     *
     * @return Returns true if this marker is fixable.
     */
    boolean isFixable();

    /**
     * Compares this marker with the obj object for equality
     * 
     * @param obj marker to compare
     * @return true if this marker is equals to obj marker, false otherwise
     */
    public boolean equals(Object obj);

    /**
     * Calculates and returns the hashcode for this marker
     * 
     * @return hashcode for marker
     */
    public int hashCode();

    /**
     * The type of notification to issue when a marker of this type is added to the Issues window.
     * 
     * @return notification type as a String, or null
     */
    @MarkerAttribute(id = "notification", name = "Notification", description = "The type of notification to use when a marker of this type is added to the Issues window.", readOnly = true)
    public String notification();
    
    /**
     * A ranking value for this marker.
     * 
     * @return rank value
     */
    public long rank();
    
    // API FOR ASSOCIATED EVENTS
    // Events are used to provide information associated with marker addition, modification, or removal.
    
    /**
     * Returns a set of the events associated with this marker.
     * 
     * @return Set<EventDescription> The set of associated event descriptions.
     */
    public Set<EventDescription> getEvents();
    
    /**
     * Adds the supplied event to the set of events associated with this marker.
     * 
     * @param event The event to add.
     */
    public void addEvent(final EventDescription event);
    
    /**
     * Removes the supplied event from the set of events associated with this marker.
     * 
     * @param event The event to remove.
     */
    public void removeEvent(final EventDescription event);
    
    /**
     * The event description.
     */
    final static class EventDescription {
        /**
         * Construct a new event for the supplied ID and description.
         * 
         * @param id The event ID; may not be null.
         * @param description The event description; may not be null.
         * 
         * @throws IllegalArgumentException if either the supplied event ID
         *  or the supplied event description are null.
         */
        public EventDescription(final String id, final String description) {
            if (null != id) {
                this.id = id;
            }
            else {
                throw new IllegalArgumentException("Event ID must not be null");
            }

            if (null != description) {
                this.description = description;
            }
            else {
                throw new IllegalArgumentException("Event description must not be null");
            }
        }
        
        /**
         * Return the event ID.
         * 
         * @return String The event ID.
         */
        public String getId() {
            return this.id;
        }
        
        /**
         * Return the event description.
         * 
         * @return String The description of this event.
         */
        public String getDescription() {
            return this.description;
        }

        /**
         * Return the timestamp associated with this event.
         * 
         * @return long The time, in milliseconds, that this event was generated.
         */
        public long getTimestamp() {
            return this.timestamp;
        }
        
        /**
         * Determine if the supplied object is "equal to" this instance.
         * 
         * @param object The object to compare with this instance; may be null.
         * 
         * @return boolean True if the supplied object is identical (i.e., both 
         *  object references are the same) or an instance of the same class with 
         *  the same event ID and description; false otherwise.
         */
        @Override
        public boolean equals(final Object object) {
            boolean equal = false;
            
            if (this == object) {
                equal = true;
            } else if (object instanceof EventDescription) {
                final EventDescription that = (EventDescription) object;
                
                if (((null == this.id) ? 
                     (null == that.id) : (this.id.equals(that.id))) && 
                    (this.description.equals(that.description))) {
                    equal = true;
                }
            }
            
            return equal;
        }
        
        /**
         * Return the object hash code.  This value is computed from the event ID.
         * 
         * @return int The instance hash code.
         */
        @Override
        public int hashCode() {
          final int PRIME = 37;
          
          int result = 1;
          
          result = (PRIME * result) + ((null == this.id) ? 0 : this.id.hashCode());

          return result;
        }
        
        /**
         * Generate a string representation of this instance.
         * 
         * @return String A string representation of this instance: 
         *  <code>super.toString + event ID + event description</code>
         */
        @Override
        public String toString() {
            return super.toString() + " --> " + this.id + " " + this.description;
        }
        
        /**
         * The event ID.
         */
        private final String id;
        
        /**
         * The event description.
         */
        private final String description;
        
        /**
         * The timestamp (in milliseconds).
         */
        private final long timestamp = System.currentTimeMillis();
    }

    public final static class Factory {
        public static <M extends Marker> M newMarker(final Class<M> type, final Context context) throws MarkerException {
            if (null == type) {
                throw new MarkerException("Marker type must not be null");
            }

            if (null == context) {
                throw new MarkerException("Marker context must not be null");
            }


            final MarkerImpl handler = new MarkerImpl(type, context);

            try {
                final M marker = (M)
                    Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);

                handler.initialize(marker);
                return marker;
            }
            catch (Exception e) {
                throw new MarkerException(e);
            }
        }

        private Factory() {
            super();
        }
    }
}
