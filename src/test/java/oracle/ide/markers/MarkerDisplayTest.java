/*
 * Checks how markers, scopes and markables present themselves. Labels come from the LabelProvider
 * adapter under string keys. Icons are compared by their ImageIcon description, which is the
 * image's file name. Scope and severity names come from the markers resource bundle for the
 * default locale. A marker also adapts to an Element and back.
 */
package oracle.ide.markers;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;

import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.res.MarkersBundle;
import oracle.ide.model.Element;
import oracle.ide.model.LabelProvider;
import oracle.ide.model.TextNode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MarkerDisplayTest {
    /**
     * Throws ClassCastException if a marker's icon is not an ImageIcon.
     */
    private static String iconName(final Marker marker) {
        return ((ImageIcon) marker.getIcon()).getDescription();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void problemMarkerLabels() throws Exception {
        final HostFixture fixture = new HostFixture();
        final TextNode node = fixture.file("a.txt", "text");
        final ProblemMarker problem = Marker.Factory.newMarker(ProblemMarker.class, fixture.context(node));
        problem.severity(ProblemMarker.Severity.WARNING.value);
        problem.code("E1");
        problem.description("Missing semicolon");
        Markable.Adapter.adapt(node).addMarkers(problem);

        // Label keys such as FILE, LOCATION and PROJECT resolve against the node, directory and
        // project of the context the marker was made with.
        final LabelProvider<Marker> labels = AdapterManager.Factory.getAdapterManager().adapt(problem, LabelProvider.class);
        assertEquals("Problem Marker", problem.getShortLabel());
        assertEquals("a.txt", labels.labelFor(problem, "FILE"));
        // LOCATION is the directory holding the file, here the fixture's temporary directory.
        assertEquals(fixture.dir.toString(), labels.labelFor(problem, "LOCATION"));
        assertEquals("project.jpr", labels.labelFor(problem, "PROJECT"));
        // The timestamp label uses the default locale's date-time format applied to the marker's
        // timestamp in milliseconds.
        assertEquals(DateFormat.getDateTimeInstance().format(new Date(problem.timestamp())),
                     labels.labelFor(problem, "timestamp"));
        assertEquals("E1", labels.labelFor(problem, "CODE"));
        // The severity label is the numeric value, "1" for WARNING, not the severity's name.
        assertEquals("1", labels.labelFor(problem, "severity"));
        // An unknown key yields an empty string, not null.
        assertEquals("", labels.labelFor(problem, "nothing"));
        // toString returns the marker's description.
        assertEquals("Missing semicolon", problem.toString());

        // a type named only by the manifest
        assertEquals("Action Marker", Marker.Factory.newMarker(ActionMarker.class, fixture.context()).getShortLabel());
    }

    @Test
    public void iconsForEachSeverityAndForTasks() throws Exception {
        final HostFixture fixture = new HostFixture();
        final ProblemMarker problem = Marker.Factory.newMarker(ProblemMarker.class, fixture.context());
        // The array is indexed by severity value, so it also fixes ERROR to 0, WARNING to 1,
        // INCOMPLETE to 2 and INFO to 3, the order values() returns.
        final String[] icons = { "error.png", "warning.png", "incompletestatus.png", "info.png" };
        for (ProblemMarker.Severity severity : ProblemMarker.Severity.values()) {
            problem.severity(severity.value);
            assertEquals(icons[severity.value], iconName(problem));
        }
        assertEquals("tasks.png", iconName(Marker.Factory.newMarker(TaskMarker.class, fixture.context())));
    }

    @Test
    public void namesComeFromTheLocaleBundle() throws Exception {
        final Locale locale = Locale.getDefault();
        // MarkersBundle caches its loaded bundle in a static field named instance; clearing it
        // with reflection makes the next lookup load the bundle for the new default locale.
        final Field cached = MarkersBundle.class.getDeclaredField("instance");
        cached.setAccessible(true);
        try {
            Locale.setDefault(Locale.FRENCH);
            cached.set(null, null);
            assertEquals("Erreur", ProblemMarker.Severity.ERROR.getName());
            assertEquals("Incomplet", ProblemMarker.Severity.INCOMPLETE.getName());
            assertEquals("Elev\u00e9e", TaskMarker.Priority.HIGH.getName());
            assertEquals("&Fichier", MarkerScope.FILE_SCOPE.getShortLabel());
            assertEquals("Affiche les probl\u00e8mes connus pour les fichiers du projet en cours",
                         MarkerScope.PROJECT_SCOPE.getLongLabel());
        } finally {
            // Restores the locale and clears the cache again, so later tests load the bundle for
            // their own locale rather than the French one.
            Locale.setDefault(locale);
            cached.set(null, null);
        }
    }

    @Test
    public void scopesAndMarkablesDisplayThemselves() throws Exception {
        assertEquals("workingsets.png", ((ImageIcon) MarkerScope.WORKING_SET_SCOPE.getIcon()).getDescription());
        // The action command is the prefix oracle.ide.markers.scope. followed by the scope's
        // constant name.
        assertEquals("oracle.ide.markers.scope.PROJECT_SCOPE", MarkerScope.PROJECT_SCOPE.getActionCommandName());

        final HostFixture fixture = new HostFixture();
        final Markable file = Markable.Adapter.adapt(fixture.file("b.txt", "text"));
        assertEquals("b.txt", file.getShortLabel());
        // A file markable's long label is the file's full path; its short label is the file name.
        assertEquals(fixture.dir.resolve("b.txt").toString(), file.getLongLabel());
        assertEquals("project.png", ((ImageIcon) Markable.Adapter.adapt(fixture.project).getIcon()).getDescription());
    }

    @Test
    public void markerAdaptsToAnElementAndBack() throws Exception {
        final TaskMarker task = Marker.Factory.newMarker(TaskMarker.class, new HostFixture().context());
        final AdapterManager adapters = AdapterManager.Factory.getAdapterManager();
        // Adapting the marker to an Element and that element back to Marker both return the
        // original object, and the element takes its label and icon from the marker.
        final Element element = adapters.adapt(task, Element.class);
        assertSame(task, element.getData());
        assertSame(task, adapters.adapt(element, Marker.class));
        assertEquals("Task Marker", element.getShortLabel());
        assertEquals("tasks.png", ((ImageIcon) element.getIcon()).getDescription());
    }
}
