/*
 * Checks that markers follow the life of what they mark. A problem marker added to a file node
 * shows up on the project. Closing or deleting the project, or deleting the file, leaves no
 * markers behind, while renaming the file keeps its marker and moves its lastUpdated forward. Each
 * test builds its own HostFixture, and problemIn is the shared helper that creates an error marker
 * in a node's context and attaches it to that node.
 */
package oracle.ideimpl.markers;

import java.util.Collections;

import oracle.ide.markers.HostFixture;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.ProblemMarker;
import oracle.ide.model.TextNode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MarkerStoreTest {
    /**
     * Creates an ERROR problem marker bound to the node's context and attaches it to the node's
     * Markable; the marker is returned so tests can compare it with what the project or node
     * reports later.
     */
    private static ProblemMarker problemIn(final HostFixture fixture, final TextNode node) throws Exception {
        final ProblemMarker problem = Marker.Factory.newMarker(ProblemMarker.class, fixture.context(node));
        problem.severity(ProblemMarker.Severity.ERROR.value);
        problem.description("Broken");
        Markable.Adapter.adapt(node).addMarkers(problem);
        return problem;
    }

    @Test
    public void closingAProjectDropsItsMarkers() throws Exception {
        final HostFixture fixture = new HostFixture();
        final TextNode node = fixture.file("a.txt", "text");
        final ProblemMarker problem = problemIn(fixture, node);
        final Markable project = Markable.Adapter.adapt(fixture.project);
        // The project reports exactly the one marker added to its file, so markers placed on a
        // node are also seen from the project that holds it.
        assertEquals(Collections.singletonList(problem), project.getMarkers());

        fixture.project.close();
        // The project's list is checked through HostFixture.eventually rather than at once, and
        // the node's list only after that assertion passes; the delete test below checks at once
        // instead.
        assertTrue(HostFixture.eventually(() -> project.getMarkers().isEmpty()));
        assertTrue(Markable.Adapter.adapt(node).getMarkers().isEmpty());
    }

    @Test
    public void deletingAProjectDropsItsMarkers() throws Exception {
        final HostFixture fixture = new HostFixture();
        final TextNode node = fixture.file("a.txt", "text");
        problemIn(fixture, node);

        fixture.project.delete();
        // Here the node's markers are checked straight after delete returns, with no waiting.
        assertTrue(Markable.Adapter.adapt(node).getMarkers().isEmpty());
    }

    @Test
    public void deletingAFileDropsItsMarkersAndRenamingStampsThem() throws Exception {
        final HostFixture fixture = new HostFixture();
        final TextNode kept = fixture.file("kept.txt", "text");
        final TextNode gone = fixture.file("gone.txt", "text");
        final ProblemMarker keptProblem = problemIn(fixture, kept);
        problemIn(fixture, gone);

        gone.delete();
        // Deleting one of two files leaves the project with just the other file's marker, so
        // deletion drops only the markers of the deleted node.
        assertEquals(Collections.singletonList(keptProblem), Markable.Adapter.adapt(fixture.project).getMarkers());

        final long before = keptProblem.lastUpdated();
        // The 5 ms pause lets the clock move past before, so the strict greater-than check below
        // can pass even with a coarse timer.
        Thread.sleep(5);
        kept.rename(fixture.url("renamed.txt"));
        assertTrue(keptProblem.lastUpdated() > before);
        // The same marker object is still on the renamed node, so a rename stamps the marker
        // rather than replacing it.
        assertEquals(Collections.singletonList(keptProblem), Markable.Adapter.adapt(kept).getMarkers());
    }
}
