package oracle.ide.markers.client;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerEvent;
import oracle.ide.markers.MarkerEventHandler;
import oracle.ide.markers.MarkerEventType;

/** The handlers the test manifest declares; each keeps "EVENT_TYPE id" for every marker it is handed. */
public abstract class ClientHandler implements MarkerEventHandler {
    private final Set<String> received;

    ClientHandler(final Set<String> received) {
        this.received = received;
    }

    public static String entry(final Object eventType, final Marker marker) {
        return eventType + " " + marker.id();
    }

    @Override
    public void handleEvent(final MarkerEvent event) {
        for (Marker marker : event.getMarkers()) {
            received.add(entry(event.getEventType(), marker));
        }
    }

    /** Declared with two for elements and their marker-event types. */
    public static final class Typed extends ClientHandler {
        public static final Set<String> RECEIVED = ConcurrentHashMap.newKeySet();

        public Typed() {
            super(RECEIVED);
        }
    }

    /** Declared with the filter-impl ErrorsOnly. */
    public static final class Filtered extends ClientHandler {
        public static final Set<String> RECEIVED = ConcurrentHashMap.newKeySet();

        public Filtered() {
            super(RECEIVED);
        }
    }

    /** Declared with a filter-impl that names no class. */
    public static final class Unfiltered extends ClientHandler {
        public static final Set<String> RECEIVED = ConcurrentHashMap.newKeySet();

        public Unfiltered() {
            super(RECEIVED);
        }
    }

    /** Declared last, for every marker and event: once it has an event, the others have had it too. */
    public static final class All extends ClientHandler {
        public static final Set<String> RECEIVED = ConcurrentHashMap.newKeySet();
        /** The entries in the order they came. */
        public static final List<String> ORDER = new CopyOnWriteArrayList<String>();

        public All() {
            super(RECEIVED);
        }

        /** Takes its time over adding a marker described as "slow". */
        @Override
        public void handleEvent(final MarkerEvent event) {
            for (Marker marker : event.getMarkers()) {
                if (MarkerEventType.MARKERS_ADDED == event.getEventType() && "slow".equals(marker.getAttribute("description"))) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                ORDER.add(entry(event.getEventType(), marker));
            }
            super.handleEvent(event);
        }
    }
}
