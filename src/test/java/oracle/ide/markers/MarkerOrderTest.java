/*
 * Checks how markers and markables rank against each other. The helpers build problem, task and
 * text markers through Marker.Factory on a HostFixture context, passing severity and priority as
 * the enum's int value, and comparatorFor asks the adapter manager for a Comparator adapted from a
 * marker. The tests cover the natural order of Marker and Markable, the comparator each marker
 * kind adapts to, the Integer rank a Markable adapts to, and the int values and bitmaps of
 * Severity and Priority. Tests that need a host build their own HostFixture, so no marker state
 * passes from one test to the next.
 */
package oracle.ide.markers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.annotations.MarkerType;
import oracle.ide.model.Locatable;
import oracle.ide.model.TextNode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MarkerOrderTest {
    /** A client's problem that also marks text. */
    @MarkerType(name = "Text Problem", description = "A problem in a range of text")
    public interface TextProblem extends ProblemMarker, TextMarker {
    }

    /**
     * The severity setter takes the enum's int value rather than the enum, so the value field is
     * passed; any exception from the factory propagates to the calling test.
     */
    private static ProblemMarker problem(final Context context, final ProblemMarker.Severity severity,
                                         final String description) throws Exception {
        final ProblemMarker problem = Marker.Factory.newMarker(ProblemMarker.class, context);
        problem.severity(severity.value);
        problem.description(description);
        return problem;
    }

    /**
     * Same pattern as problem: priority is stored as its int value and the description as given.
     */
    private static TaskMarker task(final Context context, final TaskMarker.Priority priority,
                                   final String description) throws Exception {
        final TaskMarker task = Marker.Factory.newMarker(TaskMarker.class, context);
        task.priority(priority.value);
        task.description(description);
        return task;
    }

    /**
     * Only the offset is set; line, column and length keep whatever the factory gives them.
     */
    private static TextMarker text(final Context context, final int offset) throws Exception {
        final TextMarker text = Marker.Factory.newMarker(TextMarker.class, context);
        text.offset(offset);
        return text;
    }

    /**
     * The adapter manager returns a raw Comparator, so the cast to Comparator<T> is unchecked;
     * which comparator comes back depends on the marker's kind.
     */
    @SuppressWarnings("unchecked")
    private static <T> Comparator<T> comparatorFor(final T marker) {
        return AdapterManager.Factory.getAdapterManager().adapt(marker, Comparator.class);
    }

    @Test
    public void markersSortByRank() throws Exception {
        final Context context = new HostFixture().context();
        final TextMarker late = text(context, 9);
        final TextMarker early = text(context, 2);
        final TaskMarker task = task(context, TaskMarker.Priority.LOW, "Do");
        final ProblemMarker error = problem(context, ProblemMarker.Severity.ERROR, "Bad");
        final TaskMarker urgent = task(context, TaskMarker.Priority.HIGH, "Now");
        final ProblemMarker info = problem(context, ProblemMarker.Severity.INFO, "Note");
        final TextMarker start = text(context, 0);

        // The input is shuffled across kinds and within kinds, so the sort has to move every
        // element to reach the expected order.
        final List<Marker> markers = new ArrayList<Marker>(Arrays.asList(late, task, start, early, info, urgent, error));
        // Within problems ERROR precedes INFO, within tasks HIGH precedes LOW, and text markers
        // fall back to offset order 0, 2, 9.
        Collections.sort(markers);
        // Every problem before every task, every task before every text marker.
        assertEquals(Arrays.asList(error, info, urgent, task, start, early, late), markers);
        // The order holds pairwise and both ways: even a LOW task ranks before a text marker at
        // offset 0, and swapping the operands flips the sign.
        assertTrue(task.compareTo(start) < 0);
        assertTrue(error.compareTo(urgent) < 0 && urgent.compareTo(error) > 0);
    }

    @Test
    public void comparatorsOrderBySeverityOrPriorityThenOffsetThenDescription() throws Exception {
        final Context context = new HostFixture().context();
        final ProblemMarker error = problem(context, ProblemMarker.Severity.ERROR, "z");
        final ProblemMarker warning = problem(context, ProblemMarker.Severity.WARNING, "a");
        final ProblemMarker otherWarning = problem(context, ProblemMarker.Severity.WARNING, "b");
        // The problem comparator puts ERROR before WARNING, and with equal severity falls to the
        // description, so "b" sorts after "a".
        final Comparator<ProblemMarker> problems = comparatorFor(error);
        assertTrue(problems.compare(error, warning) < 0);
        assertTrue(problems.compare(otherWarning, warning) > 0);

        // TextProblem is both a problem and a text marker; neither gets a severity, so both carry
        // the same one, and offset decides before description: near at 1 with "z" still precedes
        // far at 7 with "a".
        final TextProblem near = Marker.Factory.newMarker(TextProblem.class, context);
        final TextProblem far = Marker.Factory.newMarker(TextProblem.class, context);
        near.description("z");
        near.offset(1);
        far.description("a");
        far.offset(7);
        assertTrue(problems.compare(near, far) < 0);

        final TaskMarker high = task(context, TaskMarker.Priority.HIGH, "z");
        final TaskMarker low = task(context, TaskMarker.Priority.LOW, "a");
        final TaskMarker otherLow = task(context, TaskMarker.Priority.LOW, "b");
        // The task comparator mirrors the problem one: HIGH before LOW, then description for equal
        // priority.
        final Comparator<TaskMarker> tasks = comparatorFor(high);
        assertTrue(tasks.compare(high, low) < 0);
        assertTrue(tasks.compare(otherLow, low) > 0);

        // A plain text marker's comparator orders by offset, 3 before 4.
        final TextMarker first = text(context, 3);
        assertTrue(comparatorFor(first).compare(first, text(context, 4)) < 0);
    }

    @Test
    public void markableWithTheWorseMarkerComesFirst() throws Exception {
        final HostFixture fixture = new HostFixture();
        final TextNode a = fixture.file("a.txt", "text");
        final TextNode b = fixture.file("b.txt", "text");
        final TextNode c = fixture.file("c.txt", "text");
        // Each TextNode adapts to its own Markable, and each problem is created with a context on
        // that same node.
        final Markable warned = Markable.Adapter.adapt(a);
        final Markable failed = Markable.Adapter.adapt(b);
        final Markable alsoWarned = Markable.Adapter.adapt(c);
        warned.addMarkers(problem(fixture.context(a), ProblemMarker.Severity.WARNING, "w"));
        failed.addMarkers(problem(fixture.context(b), ProblemMarker.Severity.ERROR, "e"));
        alsoWarned.addMarkers(problem(fixture.context(c), ProblemMarker.Severity.WARNING, "w"));

        // failed holds the only ERROR, so it comes first; warned and alsoWarned tie on WARNING,
        // and the result puts a.txt's markable before c.txt's.
        final List<Markable> markables = new ArrayList<Markable>(Arrays.asList(alsoWarned, warned, failed));
        Collections.sort(markables);
        assertEquals(Arrays.asList(failed, warned, alsoWarned), markables);
        // A bare Locatable carrying only a URL still adapts to a Markable; with no markers it
        // ranks after the one holding an error, checked in both directions.
        final URL plainUrl = fixture.url("plain.txt");
        final Markable plain = Markable.Adapter.adapt((Locatable) () -> plainUrl);
        assertTrue(plain.compareTo(failed) > 0 && failed.compareTo(plain) < 0);

        // A Markable also adapts to an Integer rank where lower means worse: the error's rank is
        // below the warning's, and a markable with no markers gets Integer.MAX_VALUE.
        final AdapterManager adapters = AdapterManager.Factory.getAdapterManager();
        assertTrue(adapters.adapt(failed, Integer.class) < adapters.adapt(warned, Integer.class));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE),
                     adapters.adapt(Markable.Adapter.adapt(fixture.file("d.txt", "text")), Integer.class));
    }

    @Test
    public void severityAndPriorityValuesAndBitmaps() {
        // valueOf takes the int value, not the constant's name: 2 gives INCOMPLETE for severity
        // and LOW for priority.
        assertEquals(ProblemMarker.Severity.INCOMPLETE, ProblemMarker.Severity.valueOf(2));
        assertEquals(TaskMarker.Priority.LOW, TaskMarker.Priority.valueOf(2));
        // toBitmap sets one bit per severity and ORs them: ERROR and INFO give 9, that is 1 + 8,
        // and fromBitmap turns 9 back into the same EnumSet.
        final int bitmap = ProblemMarker.Severity.toBitmap(ProblemMarker.Severity.ERROR, ProblemMarker.Severity.INFO);
        assertEquals(9, bitmap);
        assertEquals(EnumSet.of(ProblemMarker.Severity.ERROR, ProblemMarker.Severity.INFO),
                     ProblemMarker.Severity.fromBitmap(bitmap));
        // 4 is not a severity value and 3 not a priority value, so valueOf must throw
        // IllegalArgumentException; fail runs only if it returns.
        try {
            ProblemMarker.Severity.valueOf(4);
            fail("severity 4");
        } catch (IllegalArgumentException expected) {
        }
        try {
            TaskMarker.Priority.valueOf(3);
            fail("priority 3");
        } catch (IllegalArgumentException expected) {
        }
    }
}
