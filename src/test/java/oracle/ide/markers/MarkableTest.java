/*
 * Exercises markables as clients see them: markers made by Marker.Factory with a fixture context
 * are added to the markable adapted from a node, project, workspace, working set, plain Locatable
 * or the system markable, then queried, filtered and removed. A marker added to a file's markable
 * is also found through the markables of its project and workspace, and removing it there clears
 * all three views. Every file comes from a new HostFixture, and several tests remove their markers
 * before ending. The tests also check that a marker belongs to one markable at a time, that a
 * working set's markable only reflects its members, and that markers not made by the factory are
 * refused.
 */
package oracle.ide.markers;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Locatable;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.model.WorkingSet;
import oracle.ideimpl.markers.MarkableText;
import oracle.ideimpl.markers.MarkerStore;
import oracle.javatools.util.Filter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MarkableTest {
    /**
     * Each problem marker's description names its severity, so markers of different severities in
     * one test differ in description too.
     */
    private static ProblemMarker problem(final Context context, final int severity) throws Exception {
        final ProblemMarker marker = Marker.Factory.newMarker(ProblemMarker.class, context);
        marker.description("problem " + severity);
        marker.severity(severity);
        return marker;
    }

    private static TaskMarker task(final Context context) throws Exception {
        final TaskMarker marker = Marker.Factory.newMarker(TaskMarker.class, context);
        marker.description("task");
        return marker;
    }

    /**
     * Comparing as sets keeps the assertions independent of the order in which a markable returns
     * its markers.
     */
    private static <T> HashSet<T> set(final List<T> list) {
        return new HashSet<T>(list);
    }

    @Test
    public void fileMarkersAreFoundThroughFileProjectAndWorkspaceAndRemoved() throws Exception {
        final HostFixture host = new HostFixture();
        final TextNode file = host.file("A.java", "class A {}\n");
        final Markable markable = Markable.Adapter.adapt(file);
        // A text node adapts to MarkableText, the markable the later lookups through project and
        // workspace depend on.
        assertTrue(markable instanceof MarkableText);

        final ProblemMarker problem = problem(host.context(file), ProblemMarker.Severity.ERROR.value);
        final TaskMarker task = task(host.context(file));
        markable.addMarkers(problem, task);

        final HashSet<Marker> both = new HashSet<Marker>(Arrays.asList(problem, task));
        assertEquals(both, set(markable.getMarkers()));
        // The project and workspace markables hold no markers of their own here, yet they return
        // the file's two, so their lookup reaches the markers of the files they contain.
        assertEquals(both, set(Markable.Adapter.adapt(host.project).getMarkers()));
        assertEquals(both, set(Markable.Adapter.adapt(host.workspace).getMarkers()));

        // removeMarkers() with no arguments returns what it removed; the empty project and
        // workspace views afterwards show that they shared the file's markers rather than holding
        // copies.
        assertEquals(both, set(markable.removeMarkers()));
        assertTrue(markable.getMarkers().isEmpty());
        assertTrue(Markable.Adapter.adapt(host.project).getMarkers().isEmpty());
        assertTrue(Markable.Adapter.adapt(host.workspace).getMarkers().isEmpty());
    }

    @Test
    public void markersAreQueriedByTypeWithOrWithoutSubtypesAndByFilter() throws Exception {
        final HostFixture host = new HostFixture();
        final TextNode file = host.file("B.java", "class B {}\n");
        final Markable markable = Markable.Adapter.adapt(file);
        final ProblemMarker error = problem(host.context(file), ProblemMarker.Severity.ERROR.value);
        final ProblemMarker warning = problem(host.context(file), ProblemMarker.Severity.WARNING.value);
        final TaskMarker task = task(host.context(file));
        markable.addMarkers(error, warning, task);

        // Both ProblemMarker and TaskMarker count as IssueMarker subtypes, so with subtypes all
        // three match, while without them none does, because no marker is exactly an IssueMarker.
        assertEquals(set(Arrays.asList(error, warning, task)), set(markable.getMarkers(IssueMarker.class, true)));
        assertTrue(markable.getMarkers(IssueMarker.class, false).isEmpty());
        assertEquals(set(Arrays.asList(error, warning)), set(markable.getMarkers(ProblemMarker.class, false)));
        assertEquals(Collections.singletonList(task), markable.getMarkers(TaskMarker.class, true));

        assertEquals(Collections.singletonList(warning), markable.getMarkers(
            m -> m instanceof ProblemMarker && ((ProblemMarker) m).severity() == ProblemMarker.Severity.WARNING.value));
        // A null filter selects every marker: 3 of 3 here.
        assertEquals(3, markable.getMarkers((Filter<Marker>) null).size());
        // Removes the three markers before the test ends.
        markable.removeMarkers();
    }

    @Test
    public void eachRemoveFormRemovesOnlyWhatItSelects() throws Exception {
        final HostFixture host = new HostFixture();
        final TextNode file = host.file("C.java", "class C {}\n");
        final Markable markable = Markable.Adapter.adapt(file);
        final ProblemMarker error = problem(host.context(file), ProblemMarker.Severity.ERROR.value);
        final ProblemMarker warning = problem(host.context(file), ProblemMarker.Severity.WARNING.value);
        final TaskMarker task = task(host.context(file));
        final TaskMarker other = task(host.context(file));
        markable.addMarkers(error, warning, task, other);

        // Exact type TaskMarker removes only the two task markers and leaves both problem markers.
        assertEquals(set(Arrays.asList(task, other)), set(markable.removeMarkers(TaskMarker.class, false)));
        assertEquals(set(Arrays.asList(error, warning)), set(markable.getMarkers()));
        // The cast in this filter holds only because the two task markers are already gone.
        assertEquals(Collections.singletonList(error), markable.removeMarkers(
            m -> ((ProblemMarker) m).severity() == ProblemMarker.Severity.ERROR.value));
        final TaskMarker stranger = task(host.context(file));
        // stranger was never added, so the returned list holds only warning, the one marker
        // actually removed.
        assertEquals(Collections.singletonList(warning), markable.removeMarkers(warning, stranger));
        assertTrue(markable.getMarkers().isEmpty());
        // Removing from an empty markable returns an empty list instead of failing.
        assertTrue(markable.removeMarkers().isEmpty());
    }

    @Test
    public void aMarkerKnowsItsMarkableAndDeletesItselfFromIt() throws Exception {
        final HostFixture host = new HostFixture();
        final TextNode file = host.file("D.java", "class D {}\n");
        final Markable markable = Markable.Adapter.adapt(file);
        final TaskMarker task = task(host.context(file));
        // Until a marker is added it has no markable, and delete() then fails with
        // MarkerException.
        assertNull(task.markable());
        try {
            task.delete();
            fail("a marker without markable can't be deleted");
        } catch (MarkerException expected) {
        }

        markable.addMarkers(task);
        assertSame(markable, task.markable());
        try {
            // Adding the same marker to a second file's markable fails with MarkerException,
            // because it already belongs to the first.
            Markable.Adapter.adapt(host.file("E.java", "class E {}\n")).addMarkers(task);
            fail("a marker belongs to one markable");
        } catch (MarkerException expected) {
        }

        // delete() removes the marker from the markable that owns it and flags it as deleted.
        task.delete();
        assertTrue(task.isDeleted());
        assertTrue(markable.getMarkers().isEmpty());
    }

    @Test
    public void nodeWorkingSetAndLocatableMarkablesHoldTheirOwnMarkers() throws Exception {
        final HostFixture host = new HostFixture();
        final Project project = host.project;
        final Markable projectMarkable = Markable.Adapter.adapt(project);
        // A context with no node still gives a marker that the project's markable accepts as its
        // own.
        final TaskMarker onProject = task(host.context());
        projectMarkable.addMarkers(onProject);
        assertSame(projectMarkable, onProject.markable());

        final WorkingSet workingSet = new WorkingSet(host.url("set.ws"), "set");
        final Markable setMarkable = Markable.Adapter.adapt(workingSet);
        // A working set's markable holds no markers: it shows those of its members, so it is empty
        // until the project is added and then shows the project's marker.
        assertTrue(setMarkable.getMarkers().isEmpty());
        workingSet.add(project);
        assertEquals(Collections.singletonList(onProject), setMarkable.getMarkers());
        // Adding to or removing from a working set's markable throws
        // UnsupportedOperationException; the markers have to be changed through the member's
        // markable.
        try {
            setMarkable.addMarkers(task(host.context()));
            fail("a working set's markable refuses markers");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            setMarkable.removeMarkers();
            fail("a working set's markable refuses removal");
        } catch (UnsupportedOperationException expected) {
        }
        // Clearing the project's markable also clears the working set's view of it.
        assertEquals(Collections.singletonList(onProject), projectMarkable.removeMarkers());

        final URL notes = host.url("notes.txt");
        // Any Locatable, here a lambda that returns a URL, adapts to a markable that holds markers
        // of its own under that URL.
        final Markable plain = Markable.Adapter.adapt((Locatable) () -> notes);
        final TaskMarker onPlain = task(host.context());
        plain.addMarkers(onPlain);
        assertEquals(Collections.singletonList(onPlain), plain.getMarkers());
        assertEquals(notes, plain.getUrl());
        assertEquals(Collections.singletonList(onPlain), plain.removeMarkers());
    }

    @Test
    public void systemMarkersStayOutOfTheMasterStore() throws Exception {
        // getSystemMarkable returns the same instance on each call, and its markers stay out of
        // the master marker store.
        final Markable system = Markable.Adapter.getSystemMarkable();
        final TaskMarker task = task(new Context());
        system.addMarkers(task);
        assertTrue(system.getMarkers().contains(task));
        assertSame(system, Markable.Adapter.getSystemMarkable());
        assertFalse(MarkerStore.Factory.getMasterMarkerStore().getMarkers().contains(task));
        assertEquals(Collections.singletonList(task), system.removeMarkers(task));
        assertFalse(system.getMarkers().contains(task));
    }

    @Test
    public void aMarkerNotMadeByTheFactoryIsRefused() throws Exception {
        final HostFixture host = new HostFixture();
        // The proxy answers null to every call; addMarkers refuses it with MarkerException because
        // it did not come from Marker.Factory.
        final Marker forged = (Marker) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { Marker.class }, (proxy, method, args) -> null);
        try {
            Markable.Adapter.adapt(host.file("F.java", "class F {}\n")).addMarkers(forged);
            fail("a forged marker is refused");
        } catch (MarkerException expected) {
        }
    }
}
