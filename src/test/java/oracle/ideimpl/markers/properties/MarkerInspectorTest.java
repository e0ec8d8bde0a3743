/*
 * Checks how a marker is shown and edited in the property inspector. The constructor, which JUnit
 * runs anew for each test, makes a WARNING problem marker, adapts it to an Element, puts that in a
 * context and gets a MarkerInspectable whose PropertyModel becomes model; it then maps each row's
 * id to its row index in rows. Tests read cells by column id through cell and column, since the
 * model's columns follow getColumnMapping and not the id numbers. The tests cover the rows and
 * their cells, writing a value through the model, a row whose annotations give no name, and the
 * severity editor's text and combo-box views.
 */
package oracle.ideimpl.markers.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.bali.inspector.PropertyGroup;
import oracle.bali.inspector.PropertyModel;
import oracle.bali.inspector.PropertyModelUpdateEvent;
import oracle.ide.Context;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.inspector.Inspectable;
import oracle.ide.inspector.PropertyInspector;
import oracle.ide.markers.HostFixture;
import oracle.ide.markers.Marker;
import oracle.ide.markers.ProblemMarker;
import oracle.ide.markers.ProblemMarker.Severity;
import oracle.ide.model.Element;
import oracle.ideimpl.markers.MarkerAttributesTest;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MarkerInspectorTest {
    private final HostFixture host;
    private final ProblemMarker marker;
    private final PropertyModel model;
    /**
     * Row index by property id, filled in the constructor; it is valid only for model, not for the
     * other models the tests build.
     */
    private final Map<String, Integer> rows = new HashMap<String, Integer>();

    public MarkerInspectorTest() throws Exception {
        host = new HostFixture();
        // The marker's own context is that of a file node, while the context handed to the
        // inspector below comes from host.context() with the adapted marker set as its element.
        marker = Marker.Factory.newMarker(ProblemMarker.class, host.context(host.file("Inspected.java", "x\n")));
        marker.severity(Severity.WARNING.value);
        final Context context = host.context();
        context.setElement(AdapterManager.Factory.getAdapterManager().adapt(marker, Element.class));
        final Inspectable inspectable = PropertyInspector.getInspectable(context);
        // These checks run before every test: an Element adapted from a marker must lead the
        // inspector to a MarkerInspectable aimed at that same marker.
        assertTrue(inspectable instanceof MarkerInspectable);
        assertSame(marker, inspectable.getTarget());
        model = inspectable.getPropertyModel();
        for (int row = 0; row < model.getRowCount(); row++) {
            // The id is read by looking up where COLUMN_ID sits in the column mapping, so the loop
            // works whatever the column order.
            rows.put((String) cell(row, PropertyModel.COLUMN_ID), row);
        }
    }

    private Object cell(final int row, final int columnId) {
        return model.getValueAt(row, column(columnId));
    }

    /**
     * getColumnMapping holds one column id per table column, so indexOf turns an id into a table
     * column index, or -1 when the model has no such column.
     */
    private int column(final int columnId) {
        return Arrays.asList(model.getColumnMapping()).indexOf(columnId);
    }

    @Test
    public void problemMarkerIsInspectedAndEditedThroughItsPropertyModel() throws Exception {
        // The set must be exactly these seven ids, no more and no fewer.
        assertEquals(new HashSet<String>(Arrays.asList(
            "severity", "code", "description", "timestamp", "id", "lastUpdated", "notification")), rows.keySet());

        final int severity = rows.get("severity");
        assertEquals("Severity", cell(severity, PropertyModel.COLUMN_NAME));
        assertEquals("The severity of the problem", cell(severity, PropertyModel.COLUMN_DESCRIPTION));
        // The default is given as the text "0", while the value cell holds the severity value
        // itself.
        assertEquals("0", cell(severity, PropertyModel.COLUMN_DEFAULT_VALUE));
        assertEquals(Severity.WARNING.value, cell(severity, PropertyModel.COLUMN_VALUE));
        assertEquals(Boolean.TRUE, cell(severity, PropertyModel.COLUMN_MANDATORY));
        // Severity's group is named ProblemMarker while description's, checked below, is
        // IssueMarker, so rows of one marker can fall in different groups.
        assertEquals("ProblemMarker", ((PropertyGroup) cell(severity, PropertyModel.COLUMN_GROUP)).getName(Locale.ROOT));

        // The getter's annotation has no name: the setter's named one describes the row.
        final int description = rows.get("description");
        assertEquals("Message", cell(description, PropertyModel.COLUMN_NAME));
        assertEquals("The message for the problem", cell(description, PropertyModel.COLUMN_DESCRIPTION));
        assertEquals("IssueMarker", ((PropertyGroup) cell(description, PropertyModel.COLUMN_GROUP)).getName(Locale.ROOT));

        final List<PropertyModelUpdateEvent> events = new ArrayList<PropertyModelUpdateEvent>();
        model.addUpdateListener(events::add);
        // setValueAt takes a table column index, not a column id, hence column(COLUMN_VALUE). One
        // write must change the marker itself and fire exactly one update that names only the
        // value column.
        model.setValueAt(Severity.INFO.value, severity, column(PropertyModel.COLUMN_VALUE));
        assertEquals(Severity.INFO.value, marker.severity());
        assertEquals(1, events.size());
        assertArrayEquals(new Object[] {PropertyModel.COLUMN_VALUE}, events.get(0).getColumns());

        final Context noMarker = host.context();
        noMarker.setElement(host.file("Other.java", "y\n"));
        // A context whose element is a plain file node rather than an adapted marker gets no
        // inspectable at all.
        assertNull(PropertyInspector.getInspectable(noMarker));
    }

    @Test
    public void aPropertyWhoseAnnotationsHaveNoNameIsARow() throws Exception {
        final Context context = host.context();
        context.setElement(AdapterManager.Factory.getAdapterManager().adapt(
            Marker.Factory.newMarker(MarkerAttributesTest.ReviewMarker.class, host.context()), Element.class));
        final PropertyModel review = PropertyInspector.getInspectable(context).getPropertyModel();
        final List<Object> ids = new ArrayList<Object>();
        for (int row = 0; row < review.getRowCount(); row++) {
            ids.add(review.getValueAt(row, column(PropertyModel.COLUMN_ID)));
        }
        final int budget = ids.indexOf("budget");
        // A row whose annotations carry no name shows an empty name, not its id, and is not
        // mandatory.
        assertEquals("", review.getValueAt(budget, column(PropertyModel.COLUMN_NAME)));
        assertEquals(Boolean.FALSE, review.getValueAt(budget, column(PropertyModel.COLUMN_MANDATORY)));
    }

    @Test
    public void severityRowIsEditedByNameAndComboBox() throws Exception {
        final Object factory = cell(rows.get("severity"), PropertyModel.COLUMN_EDITOR_FACTORY_2);
        assertTrue(factory instanceof ProblemSeverityPropertyEditor);
        // The severity row's editor-factory cell holds the severity editor and the code row's does
        // not, so the special editor belongs to that one row.
        assertFalse(cell(rows.get("code"), PropertyModel.COLUMN_EDITOR_FACTORY_2) instanceof ProblemSeverityPropertyEditor);

        // The same editor object is both a text property editor and a combo-box model, and both
        // views read and write the marker.
        final ProblemSeverityPropertyEditor editor = (ProblemSeverityPropertyEditor) factory;
        final List<Object> changes = new ArrayList<Object>();
        // Each change records only its new value, which the last check compares in order.
        editor.addPropertyChangeListener(e -> changes.add(e.getNewValue()));
        assertEquals(Severity.WARNING.getName(), editor.getAsText());
        assertSame(Severity.WARNING, editor.getSelectedItem());

        editor.setAsText(Severity.ERROR.getName());
        assertEquals(Severity.ERROR.value, marker.severity());
        editor.setAsText("INCOMPLETE");
        assertEquals(Severity.INCOMPLETE.value, marker.severity());
        editor.setAsText("no such severity");
        // Unknown text leaves the marker's severity as it was and fires no change.
        assertEquals(Severity.INCOMPLETE.value, marker.severity());

        assertEquals(Severity.values().length, editor.getSize());
        // The combo box offers one entry per Severity constant, with INFO at index 3.
        assertSame(Severity.INFO, editor.getElementAt(3));
        editor.setSelectedItem(Severity.INFO);
        assertEquals(Severity.INFO.value, marker.severity());
        assertSame(Severity.INFO, editor.getSelectedItem());
        assertEquals(Severity.INFO.getName(), editor.getAsText());
        // Exactly three changes, in order: ERROR and INCOMPLETE from text and INFO from the combo
        // box; the unknown text and the reads add none.
        assertEquals(Arrays.<Object>asList(Severity.ERROR.value, Severity.INCOMPLETE.value, Severity.INFO.value), changes);
    }
}
