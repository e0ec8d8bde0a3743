/*
 * Checks that a text marker on a TextNode turns line and column into an offset when added, then
 * keeps offset, length, line and column in step with buffer edits; the test waits for each update
 * through HostFixture.eventually.
 */
package oracle.ideimpl.markers;

import oracle.ide.markers.HostFixture;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.TextMarker;
import oracle.ide.model.TextNode;
import oracle.javatools.buffer.TextBuffer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MarkableTextTest {
    @Test
    public void textMarkerGetsItsOffsetFromLineAndColumnAndFollowsEdits() throws Exception {
        final HostFixture host = new HostFixture();
        final TextNode node = host.file("Text.java", "first\nsecond line\nthird\n");
        final Markable markable = Markable.Adapter.adapt(node);
        // Text nodes adapt to MarkableText, the markable that tracks offsets.
        assertTrue(markable instanceof MarkableText);

        final TextMarker marker = Marker.Factory.newMarker(TextMarker.class, host.context(node));
        marker.line(2);
        marker.column(3);
        marker.length(4);
        markable.addMarkers(marker);
        assertEquals(6 + 3, marker.offset());

        node.open();
        final TextBuffer buffer = node.acquireTextBuffer();
        try {
            buffer.insert(6, "x\nab");
            assertTrue(HostFixture.eventually(() -> 13 == marker.offset()));
            assertEquals(4, marker.length());
            assertEquals(3, marker.line());
            assertEquals(5, marker.column());

            // Removing 2 characters at 14 cuts inside the marker's range 13 to 17, so only the
            // length shrinks, from 4 to 2.
            buffer.remove(14, 2);
            assertTrue(HostFixture.eventually(() -> 2 == marker.length()));
            assertEquals(13, marker.offset());
            assertEquals(3, marker.line());
            assertEquals(5, marker.column());
        } finally {
            node.releaseTextBuffer();
            node.close();
        }

        // Markers at the start of a line keep column 0 on that line, the first line's too.
        final TextNode list = host.file("list.txt", "alpha\nbeta\ngamma\n");
        final TextMarker first = Marker.Factory.newMarker(TextMarker.class, host.context(list));
        final TextMarker third = Marker.Factory.newMarker(TextMarker.class, host.context(list));
        first.line(1);
        first.column(0);
        third.line(3);
        third.column(0);
        Markable.Adapter.adapt(list).addMarkers(first, third);
        list.open();
        try {
            list.acquireTextBuffer().insert(6, "x\n");
            assertTrue(HostFixture.eventually(() -> 13 == third.offset() && 4 == third.line()));
            assertEquals(0, third.column());
            assertEquals(0, first.offset());
            assertEquals(1, first.line());
            assertEquals(0, first.column());
        } finally {
            list.releaseTextBuffer();
            list.close();
        }
    }
}
