/*
 * Unit tests for filters over markers and marker events. Events are built directly with a source
 * and a list of markers, and the markers, made with empty contexts, are never added to a markable.
 * The event filters match by event type or by the types of the markers an event holds, in Class
 * and MetaClass forms, and the severity filter matches problem markers by their current severity.
 */
package oracle.ide.markers;

import javax.ide.util.MetaClass;

import oracle.ide.Context;
import oracle.ide.markers.client.ClientMarker;
import oracle.ideimpl.markers.ProblemMarkerFilterBySeverity;
import oracle.javatools.util.Filter;

import org.junit.Test;

import static oracle.ide.markers.MarkerEventFilterWithMarkerFilter.filterByMarkerTypeExcludingSubtypes;
import static oracle.ide.markers.MarkerEventFilterWithMarkerFilter.filterByMarkerTypeIncludingSubtypes;
import static oracle.ide.markers.MarkerEventType.MARKERS_ADDED;
import static oracle.ide.markers.MarkerEventType.MARKERS_CHANGED;
import static oracle.ide.markers.MarkerEventType.MARKERS_REMOVED;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MarkerEventFiltersTest {
    private final ProblemMarker problem;
    private final ClientMarker client;
    private final TaskMarker task;

    /**
     * Both problem and client start at ERROR, so the severity filter can tell them from task
     * alone; the type filters show that ClientMarker is a ProblemMarker subtype.
     */
    public MarkerEventFiltersTest() throws MarkerException {
        problem = Marker.Factory.newMarker(ProblemMarker.class, new Context());
        client = Marker.Factory.newMarker(ClientMarker.class, new Context());
        task = Marker.Factory.newMarker(TaskMarker.class, new Context());
        problem.severity(ProblemMarker.Severity.ERROR.value);
        client.severity(ProblemMarker.Severity.ERROR.value);
    }

    /**
     * Makes the MetaClass form of a type, loaded through that type's own class loader, so the
     * MetaClass overloads can be compared with the Class ones.
     */
    private static <M extends Marker> MetaClass<M> meta(final Class<M> type) {
        return new MetaClass<M>(type.getClassLoader(), type.getName());
    }

    private MarkerEvent added(final Marker... markers) {
        return new MarkerEvent(this, MARKERS_ADDED, markers);
    }

    @Test
    public void eventTypeFilterMatchesItsTypesOrEveryTypeWhenGivenNone() {
        // Filters on two of the three event types; the filter built with no types afterwards
        // matches even MARKERS_REMOVED.
        final Filter<MarkerEvent> filter = new MarkerEventFilterByEventType(MARKERS_ADDED, MARKERS_CHANGED);
        assertTrue(filter.matches(added(problem)));
        assertTrue(filter.matches(new MarkerEvent(this, MARKERS_CHANGED, problem)));
        assertFalse(filter.matches(new MarkerEvent(this, MARKERS_REMOVED, problem)));
        assertTrue(new MarkerEventFilterByEventType().matches(new MarkerEvent(this, MARKERS_REMOVED, problem)));
    }

    @Test
    public void markerTypeFilterMatchesTheTypeAndSubtypesOnlyWhenAsked() {
        assertTrue(new MarkerTypeFilter(ProblemMarker.class, true).matches(client));
        assertFalse(new MarkerTypeFilter(ProblemMarker.class, true).matches(task));
        // Without subtypes only the exact type matches: problem passes, while client, a subtype,
        // does not.
        assertTrue(new MarkerTypeFilter(ProblemMarker.class, false).matches(problem));
        assertFalse(new MarkerTypeFilter(ProblemMarker.class, false).matches(client));
        // A meta class whose class cannot be loaded matches nothing.
        assertFalse(new MarkerTypeFilter(new MetaClass<Marker>(getClass().getClassLoader(), "no.such.Marker"), true)
                    .matches(problem));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void markerFilterMatchesAnEventHoldingAnyMatchingMarker() {
        final MarkerEvent ofClient = added(client);
        final MarkerEvent ofTaskAndProblem = added(task, problem);
        final MarkerEvent ofTask = added(task);

        // An event matches if any marker it holds matches: ofTaskAndProblem passes the exact
        // ProblemMarker filter through problem alone, and ofTask fails it because it holds no
        // problem marker.
        assertTrue(filterByMarkerTypeIncludingSubtypes(ProblemMarker.class).matches(ofClient));
        assertFalse(filterByMarkerTypeExcludingSubtypes(ProblemMarker.class).matches(ofClient));
        assertTrue(filterByMarkerTypeExcludingSubtypes(ProblemMarker.class).matches(ofTaskAndProblem));
        assertFalse(filterByMarkerTypeIncludingSubtypes(ProblemMarker.class).matches(ofTask));
        // With several types a marker needs to match only one of them, so TaskMarker lets ofTask
        // through.
        assertTrue(filterByMarkerTypeExcludingSubtypes(ClientMarker.class, TaskMarker.class).matches(ofTask));

        // The MetaClass overloads decide the same three cases in the same way as the Class ones
        // above.
        assertTrue(filterByMarkerTypeIncludingSubtypes(meta(ProblemMarker.class)).matches(ofClient));
        assertFalse(filterByMarkerTypeExcludingSubtypes(meta(ProblemMarker.class)).matches(ofClient));
        assertTrue(filterByMarkerTypeExcludingSubtypes(meta(ClientMarker.class), meta(TaskMarker.class))
                   .matches(ofTask));
    }

    @Test
    public void severityFilterMatchesProblemsOfItsSeverityOnly() throws MarkerException {
        // The filter matches any ProblemMarker subtype at that severity, so client passes while
        // task, which is not a problem marker, fails.
        final Filter<Marker> errors = new ProblemMarkerFilterBySeverity(ProblemMarker.Severity.ERROR);
        assertTrue(errors.matches(problem));
        assertTrue(errors.matches(client));
        assertFalse(errors.matches(task));
        // The severity is read on each match, so changing it to WARNING flips the result for this
        // filter and for a WARNING one.
        problem.severity(ProblemMarker.Severity.WARNING.value);
        assertFalse(errors.matches(problem));
        assertTrue(new ProblemMarkerFilterBySeverity(ProblemMarker.Severity.WARNING).matches(problem));
    }
}
