/*
 * Tests how marker events reach the handlers declared in the test manifest, the ClientHandler
 * classes Typed, Filtered, Unfiltered and All. Each handler keeps what it receives in static
 * collections of entry(type, marker) strings. Events arrive after the calls that cause them, so
 * each test first polls until All has recorded every event of its markers and then checks the
 * other handlers. Because the collections are static and shared by every test, each test makes new
 * markers and asserts only on their entries.
 */
package oracle.ide.markers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.ide.markers.client.ClientHandler;
import oracle.ide.markers.client.ClientMarker;
import oracle.ideimpl.markers.MarkerEventHandlerDescriptor;

import org.junit.Test;

import static oracle.ide.markers.MarkerEventType.MARKERS_ADDED;
import static oracle.ide.markers.MarkerEventType.MARKERS_CHANGED;
import static oracle.ide.markers.MarkerEventType.MARKERS_REMOVED;
import static oracle.ide.markers.client.ClientHandler.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MarkerEventsTest {
    private final HostFixture host;
    private final Markable markable;

    /**
     * JUnit makes a new instance for each test, so each test gets its own fixture and file
     * markable.
     */
    public MarkerEventsTest() throws Exception {
        host = new HostFixture();
        markable = Markable.Adapter.adapt(host.file("events.txt", "text\n"));
    }

    /**
     * host.context() has no node; the marker still goes onto the events.txt markable when it is
     * added.
     */
    private <M extends ProblemMarker> M problem(final Class<M> type, final ProblemMarker.Severity severity)
        throws MarkerException {
        final M marker = Marker.Factory.newMarker(type, host.context());
        marker.description("problem");
        marker.severity(severity.value);
        return marker;
    }

    /** Adds, changes and removes each marker in events of its own; waits until the last handler had them all. */
    private void addChangeRemove(final Marker... markers) throws Exception {
        // Adding, updating and removing one marker per call gives each marker three separate
        // events, one of each type.
        for (Marker marker : markers) {
            markable.addMarkers(marker);
            marker.update(Collections.singletonMap("code", "changed"), false);
            markable.removeMarkers(marker);
        }
        // All is declared for Marker with subtypes and every event type, so it gets all three
        // events of every marker; if one is missing after five seconds the assertion fails.
        for (Marker marker : markers) {
            for (MarkerEventType type : MarkerEventType.values()) {
                assertTrue(HostFixture.eventually(() -> ClientHandler.All.RECEIVED.contains(entry(type, marker))));
            }
        }
    }

    /**
     * Checks every event type: a type passed in must be present and every other one absent, so
     * passing no types asserts that the handler received nothing for that marker.
     */
    private static void assertReceived(final Set<String> received, final Marker marker,
                                       final MarkerEventType... expected) {
        final List<MarkerEventType> types = Arrays.asList(expected);
        for (MarkerEventType type : MarkerEventType.values()) {
            assertEquals(type + " of " + marker.getShortLabel(), types.contains(type),
                         received.contains(entry(type, marker)));
        }
    }

    @Test
    public void declaredHandlerGetsTheEventsOfItsDeclaredTypesOnly() throws Exception {
        final ProblemMarker problem = problem(ProblemMarker.class, ProblemMarker.Severity.ERROR);
        final ClientMarker client = problem(ClientMarker.class, ProblemMarker.Severity.ERROR);
        final TaskMarker task = Marker.Factory.newMarker(TaskMarker.class, host.context());
        task.description("task");
        task.priority(0);
        addChangeRemove(problem, client, task);

        // Typed gets all three events of a plain ProblemMarker.
        assertReceived(ClientHandler.Typed.RECEIVED, problem, MARKERS_ADDED, MARKERS_CHANGED, MARKERS_REMOVED);
        // A subtype where include-subtypes is false, and its own for element naming only MARKERS_REMOVED.
        assertReceived(ClientHandler.Typed.RECEIVED, client, MARKERS_REMOVED);
        // Typed declares nothing for TaskMarker, so it receives none of the task's events.
        assertReceived(ClientHandler.Typed.RECEIVED, task);
    }

    @Test
    public void declaredFilterImplDecidesAndOneThatCannotBeMadeLetsNothingThrough() throws Exception {
        final ProblemMarker error = problem(ProblemMarker.class, ProblemMarker.Severity.ERROR);
        final ClientMarker warning = problem(ClientMarker.class, ProblemMarker.Severity.WARNING);
        addChangeRemove(error, warning);

        // Filtered's declared filter passes every event of the ERROR problem and none of the
        // WARNING client marker.
        assertReceived(ClientHandler.Filtered.RECEIVED, error, MarkerEventType.values());
        assertReceived(ClientHandler.Filtered.RECEIVED, warning);
        // Unfiltered receives none of the events of either marker.
        assertReceived(ClientHandler.Unfiltered.RECEIVED, error);
        assertReceived(ClientHandler.Unfiltered.RECEIVED, warning);
    }

    @Test
    public void handlersGetAMarkersEventsInTheOrderOfItsChanges() throws Exception {
        final ProblemMarker slow = problem(ProblemMarker.class, ProblemMarker.Severity.INFO);
        slow.description("slow");
        addChangeRemove(slow);
        final List<String> expected = Arrays.asList(
            entry(MARKERS_ADDED, slow), entry(MARKERS_CHANGED, slow), entry(MARKERS_REMOVED, slow));
        // retainAll keeps only this marker's entries in the order they were recorded, which must
        // match the order of the add, change and remove calls.
        final List<String> order = new ArrayList<String>(ClientHandler.All.ORDER);
        order.retainAll(expected);
        assertEquals(expected, order);
    }

    @Test
    public void descriptorAnswersFromTheManifest() {
        // Finds both descriptors by handler class name; the assertions below throw
        // NullPointerException if the manifest declares either handler under another name.
        MarkerEventHandlerDescriptor typed = null;
        MarkerEventHandlerDescriptor all = null;
        for (MarkerEventHandlerDescriptor descriptor : MarkerEventHandlerDescriptor.Factory.getHandlers()) {
            if (ClientHandler.Typed.class.getName().equals(descriptor.getHandlerName())) {
                typed = descriptor;
            } else if (ClientHandler.All.class.getName().equals(descriptor.getHandlerName())) {
                all = descriptor;
            }
        }
        // include-subtypes is false when left out; no marker-event element means every event type.
        assertFalse(typed.includesSubtypes(ClientMarker.class.getName()));
        // For ClientMarker, Typed declares only MARKERS_REMOVED.
        assertEquals(Collections.singletonList(MARKERS_REMOVED), typed.getMarkerEventTypes(ClientMarker.class.getName()));
        assertTrue(all.includesSubtypes(Marker.class.getName()));
        assertEquals(Arrays.asList(MarkerEventType.values()), all.getMarkerEventTypes(Marker.class.getName()));
        // A type it does not declare.
        assertFalse(typed.includesSubtypes(TaskMarker.class.getName()));
        // For a type it does not declare, a descriptor returns an empty list of event types rather
        // than null.
        assertEquals(Collections.emptyList(), typed.getMarkerEventTypes(TaskMarker.class.getName()));
    }
}
