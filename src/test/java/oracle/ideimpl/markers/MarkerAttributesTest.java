/*
 * Checks the attribute store behind markers: getters and setters declared with @MarkerAttribute
 * and their defaults, typed reads through getAttribute with a fallback value, the public attribute
 * map and its default filling, the added, removed and modified maps that update keeps, event
 * descriptions, values of unsupported types, and a null context. Each test makes its own marker on
 * a fresh HostFixture context.
 */
package oracle.ideimpl.markers;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.markers.ActionMarker;
import oracle.ide.markers.HostFixture;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerException;
import oracle.ide.markers.ProblemMarker;
import oracle.ide.markers.TaskMarker;
import oracle.ide.markers.annotations.MarkerAttribute;
import oracle.ide.markers.annotations.MarkerType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MarkerAttributesTest {
    /** A client's own marker type, as a client extension declares it. */
    @MarkerType(name = "Review", description = "A review task")
    public interface ReviewMarker extends TaskMarker {
        /**
         * Getter and setter share the id budget, so they read and write one stored value; the
         * textual default comes back as the long 5 until set.
         */
        @MarkerAttribute(id = "budget", defaultValue = "5")
        long budget();

        @MarkerAttribute(id = "budget")
        void budget(long budget);

        /**
         * link declares no default, so it reads as null.
         */
        @MarkerAttribute(id = "link")
        URL link();
    }

    /**
     * Builds a HashMap from alternating key and value arguments, so it expects an even count;
     * HashMap accepts the null values some tests pass.
     */
    private static Map<String, Object> map(final Object... keysAndValues) {
        final Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void clientTypeGettersSettersAndTypedReads() throws Exception {
        final ReviewMarker review = Marker.Factory.newMarker(ReviewMarker.class, new HostFixture().context());
        assertEquals(5L, review.budget());
        // The inherited priority starts at NORMAL's value.
        assertEquals(TaskMarker.Priority.NORMAL.value, review.priority());
        // No declared default: zero, null for a URL, and an empty String as before.
        assertNull(review.link());
        assertEquals("", review.description());
        // ActionMarker's int attributes have no declared default and start at 0.
        final ActionMarker action = Marker.Factory.newMarker(ActionMarker.class, new HostFixture().context());
        assertEquals(0, action.severities());
        assertEquals(0, action.state());
        review.budget(12L);
        review.description("Check it");
        assertEquals(12L, review.budget());
        assertEquals("Check it", review.getAttribute("description"));
        assertNotNull(review.id());
        // lastUpdated is no earlier than the creation timestamp.
        assertTrue(review.lastUpdated() >= review.timestamp());
        assertFalse(review.isFixable());

        final URL url = new URL("file:/tmp/x.txt");
        // With false, update merges these keys into the existing ones; float, double, Boolean and
        // URL values are all accepted, and notification becomes readable through its own getter.
        review.update(map("ratio", 0.5f, "weight", 2.5d, "flag", Boolean.TRUE, "where", url, "notification", "balloon"), false);
        assertEquals("balloon", review.notification());
        // The long 12 stored by the setter reads back as an int or a long, depending on the
        // default's type.
        assertEquals(12, review.getAttribute("budget", 0));
        assertEquals(12L, review.getAttribute("budget", 0L));
        assertEquals(0.5f, review.getAttribute("ratio", 0f), 0f);
        assertEquals(2.5d, review.getAttribute("weight", 0d), 0d);
        assertTrue(review.getAttribute("flag", false));
        assertEquals(url, review.getAttribute("where"));
        // absent, or not of the asked type: the default
        assertEquals(42, review.getAttribute("missing", 42));
        assertTrue(review.getAttribute("description", true));
        // With no default argument, a missing attribute reads as null.
        assertNull(review.getAttribute("missing"));
    }

    @Test
    public void attributeMapsHidePrivateOnesAndFillDefaults() throws Exception {
        final ProblemMarker problem = Marker.Factory.newMarker(ProblemMarker.class, new HostFixture().context());
        problem.code("E1");

        // The full map holds client attributes only; the bookkeeping ones checked below stay
        // hidden.
        final Map<String, Object> all = problem.getAttributes();
        assertEquals("E1", all.get("code"));
        for (String hidden : Arrays.asList("id", "timestamp", "lastUpdated", "type")) {
            assertFalse(hidden, all.containsKey(hidden));
        }

        // by name: stored, declared default, or null
        assertEquals(map("code", "E1", "severity", 0, "nothing", null), problem.getAttributes("code", "severity", "nothing"));
        // with defaults: the marker's value where it has one
        assertEquals(map("code", "E1", "other", "x"), problem.getAttributes(map("code", "E0", "other", "x")));
    }

    @Test
    public void updateReportsWhatItAddedRemovedAndModified() throws Exception {
        final ProblemMarker problem = Marker.Factory.newMarker(ProblemMarker.class, new HostFixture().context());
        problem.update(map("a", "1", "b", "2"), false);
        // The first update adds both keys, so both appear as added.
        assertEquals(map("a", "1", "b", "2"), problem.addedAttributes());

        // With true the whole map is replaced: a is removed, c is new, and b changes from 2 to 3,
        // so the modified map keeps b's old value 2.
        problem.update(map("b", "3", "c", "4"), true);
        assertEquals(map("b", "3", "c", "4"), problem.getAttributes());
        assertEquals(map("a", "1"), problem.removedAttributes());
        assertEquals(map("c", "4"), problem.addedAttributes());
        assertEquals(map("b", "2"), problem.modifiedAttributes());

        // With false only c changes, from 4 to 5; each change map reports just this last update,
        // so removed and added are empty and modified holds c's old value 4.
        problem.update(map("c", "5"), false);
        assertEquals(map("b", "3", "c", "5"), problem.getAttributes());
        assertEquals(Collections.emptyMap(), problem.removedAttributes());
        assertEquals(Collections.emptyMap(), problem.addedAttributes());
        assertEquals(map("c", "4"), problem.modifiedAttributes());

        // A null value removes the attribute.
        problem.update(map("b", null), false);
        assertEquals(map("c", "5"), problem.getAttributes());
        // The removed map keeps the value b had before removal, 3.
        assertEquals(map("b", "3"), problem.removedAttributes());
    }

    @Test
    public void eventsAreAddedOnceAndRemoved() throws Exception {
        final TaskMarker task = Marker.Factory.newMarker(TaskMarker.class, new HostFixture().context());
        final Marker.EventDescription opened = new Marker.EventDescription("opened", "Opened");
        final Marker.EventDescription closed = new Marker.EventDescription("closed", "Closed");
        task.addEvent(opened);
        task.addEvent(closed);
        // Adding opened a second time keeps one copy, since getEvents is compared as a set.
        task.addEvent(opened);
        assertEquals(new HashSet<Marker.EventDescription>(Arrays.asList(opened, closed)), task.getEvents());

        task.removeEvent(opened);
        assertEquals(Collections.singleton(closed), task.getEvents());
        // Events are kept apart from the attribute map.
        assertFalse(task.getAttributes().containsKey("events"));
    }

    @Test
    public void valuesOfOtherTypesAreRefused() throws Exception {
        final ProblemMarker problem = Marker.Factory.newMarker(ProblemMarker.class, new HostFixture().context());
        // Date and Short are not accepted attribute types; update drops them without throwing, so
        // both read as null.
        problem.update(map("when", new java.util.Date()), false);
        problem.update(map("small", (short) 3), false);
        assertNull(problem.getAttribute("when"));
        assertNull(problem.getAttribute("small"));
    }

    @Test(expected = MarkerException.class)
    public void newMarkerRefusesANullContext() throws Exception {
        // The cast selects the Context overload, which throws MarkerException for a null context.
        Marker.Factory.newMarker(ProblemMarker.class, (Context) null);
    }
}
