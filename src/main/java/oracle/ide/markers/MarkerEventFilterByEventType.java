package oracle.ide.markers;

import oracle.javatools.util.Filter;

/**
 * A marker event filter based on event type.
 */
public class MarkerEventFilterByEventType implements Filter<MarkerEvent> {
    /**
     * Construct a new marker event filter for the supplied event types.
     * 
     * @param types The specific event types of interest.
     */
    public MarkerEventFilterByEventType(final MarkerEventType... types) {
        this.eventTypes = types;
    }
    
    /**
     * {@inheritDoc}
     * 
     * This implementation compares the type of the supplied event with the 
     * event types for which this filter was constructed.  If the supplied 
     * event is of one of those types, then the result will be 
     * <code>true</code>; otherwise the result will be <code>false</code>.
     * <p>
     * If <code>MarkerEventFilterByEventType</code> was not instantiated with 
     * event types to filter, the result will be <code>true</code> regardless 
     * of the supplied event.
     * 
     * @see MarkerEvent#getEventType
     */
    @Override
    public boolean matches(final MarkerEvent value) {
        if ((null == this.eventTypes) || (0 == this.eventTypes.length)) {
            return true;
        }
        
        for (MarkerEventType eventType : this.eventTypes) {
            if (eventType.equals(value.getEventType())) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * The specific event types of interest.
     */
    private final MarkerEventType[] eventTypes;
}
