package oracle.ide.markers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import oracle.javatools.data.Cache;

/**
 * A marker event indicates that a change has occurred in marker(s).
 * <p>
 * A marker event may indicate that markers have been added, removed or changed.
 */
public class MarkerEvent extends EventObject {
    /**
     * Construct a new marker event for the supplied source, supplied type and supplied markers.
     *
     * @param eventSource The event source.
     * @param type The event type; identifies what action occurred resulting in this event.
     * @param affectedMarkers The markers affected by this event.
     *
     * @throws IllegalArgumentException If the supplied type or set of markers is <code>null</code> or an
     * empty set.
     */
    public MarkerEvent(final Object eventSource,
                       final MarkerEventType type,
                       final Marker... affectedMarkers) {
        super(eventSource);

        if (null != type) {
            this.eventType = type;
        }
        else {
            throw new IllegalArgumentException("Marker event type must not be null");
        }


        if ( (null != affectedMarkers) && (0 != affectedMarkers.length)) {

            /*
             * Weak cache to help with automatic memory management.
             */
            this.markers = Cache.Factory.<Marker>newWeakCache();
            this.markers.addAll(Arrays.asList(affectedMarkers));
        }
        else {
            throw new IllegalArgumentException("At least one marker must be represented");
        }
    }

    /**
     * Get the markers represented by this event.
     *
     * @return List<Marker> The immutable list of markers associated with this event; guaranteed not <code>null</code>.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<Marker>(this.markers));
    }

    /**
     * Get the event type.
     *
     * @return MarkerEventType The event type.
     */
    public MarkerEventType getEventType() {
        return this.eventType;
    }

    private final MarkerEventType eventType;
    private final Cache<Marker> markers;
}
