/*
 * Checks the adapter that turns a marker into a HashStructure for saving. A task marker gets one
 * attribute of each of seven value types and two events, and is adapted through the
 * AdapterManager; every attribute must come back unchanged under its own key. The structure must
 * also hold the marker's id, timestamp and type name, must omit priority, which was never set, and
 * must list each event as a nested structure with its id, description and timestamp.
 */
package oracle.ideimpl.markers.adapters;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.HostFixture;
import oracle.ide.markers.Marker;
import oracle.ide.markers.TaskMarker;
import oracle.javatools.data.HashStructure;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MarkerToHashStructureTest {
    @Test
    public void markerIsSavedWithEveryAttributeAndItsEvents() throws Exception {
        final TaskMarker task = Marker.Factory.newMarker(TaskMarker.class, new HostFixture().context());
        final URL url = new URL("file:/tmp/x.txt");
        // Each value is boxed to its exact type (3 is an Integer, 4L a Long, 1.5f a Float), so the
        // equality check below also proves the type survives saving; an Integer 3 would not equal
        // a Long 3.
        final Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("s", "text");
        attributes.put("i", 3);
        attributes.put("l", 4L);
        attributes.put("f", 1.5f);
        attributes.put("d", 2.5d);
        attributes.put("b", Boolean.TRUE);
        attributes.put("u", url);
        task.update(attributes, false);
        final Marker.EventDescription opened = new Marker.EventDescription("opened", "Opened");
        task.addEvent(opened);
        task.addEvent(new Marker.EventDescription("closed", "Closed"));

        final HashStructure hash = AdapterManager.Factory.getAdapterManager().adapt(task, HashStructure.class);
        for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
            // The key is the assertion message, so a failure names the attribute whose value
            // changed.
            assertEquals(attribute.getKey(), attribute.getValue(), hash.getObject(attribute.getKey()));
        }
        assertEquals(task.id(), hash.getObject("id"));
        assertEquals(task.timestamp(), hash.getObject("timestamp"));
        assertEquals(TaskMarker.class.getName(), hash.getObject("type"));
        // priority was never set, so the saved structure must hold no key for it at all, not even
        // one with a null value.
        assertFalse(hash.containsKey("priority"));

        // The events come back as a list of nested HashStructures; their order is not checked,
        // only that both ids appear, which the set compared at the end shows.
        final List<Object> events = hash.getAsList("events");
        assertEquals(2, events.size());
        final Set<String> ids = new HashSet<String>();
        for (Object item : events) {
            final HashStructure event = (HashStructure) item;
            ids.add(event.getString("event-id"));
            // Only the opened event has its description and timestamp checked; its saved timestamp
            // must equal the one its EventDescription object reports.
            if ("opened".equals(event.getString("event-id"))) {
                assertEquals("Opened", event.getString("event-description"));
                assertEquals(opened.getTimestamp(), event.getObject("event-timestamp"));
            }
        }
        assertEquals(new HashSet<String>(java.util.Arrays.asList("opened", "closed")), ids);
    }
}
