package oracle.ideimpl.markers.adapters;

import oracle.ide.adapters.AdapterManager;
import oracle.ide.ceditor.LineNavigationPoint;
import oracle.ide.markers.HostFixture;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.TextMarker;
import oracle.ide.model.TextNode;
import oracle.ide.navigation.NavigationContext;
import oracle.ide.navigation.NavigationPoint;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TextMarkerNavigationTest {
    /**
     * One shared adapter manager serves every adapt call in the class.
     */
    private static final AdapterManager ADAPTERS = AdapterManager.Factory.getAdapterManager();

    @Test
    public void textMarkerAdaptsToItsNavigationContextAndPoint() throws Exception {
        final HostFixture host = new HostFixture();
        final TextNode node = host.file("Nav.java", "ab\ncd\nefgh\n");
        // In "ab\ncd\nefgh\n" the lines start at offsets 0, 3 and 6, so offset 8 falls on the g of
        // the third line.
        final TextMarker marker = marker(host, node, 8);

        final NavigationContext navigation = ADAPTERS.adapt(marker, NavigationContext.class);
        assertSame(marker.context(), navigation.get(NavigationContext.ContextKey.Context));
        assertEquals(node.getURL(), navigation.get(NavigationContext.ContextKey.Url));
        assertSame(node, navigation.get(NavigationContext.ContextKey.Node));
        // Lines are counted from 1 here: offset 8 lies on the third line.
        assertEquals(3, navigation.get(NavigationContext.ContextKey.Line));

        final NavigationPoint point = ADAPTERS.adapt(marker, NavigationPoint.class);
        assertTrue(point instanceof LineNavigationPoint);
        // For the marker's offset 8 the point's offset is 7.
        assertEquals(7, ((LineNavigationPoint) point).getOffset());
        assertSame(node, point.getContext().getNode());
        assertEquals(host.project, point.getContext().getProject());

        // A second marker at offset 0 gives a point at offset 0, not one before the start of the
        // text.
        final NavigationPoint atStart = ADAPTERS.adapt(marker(host, node, 0), NavigationPoint.class);
        assertEquals(0, ((LineNavigationPoint) atStart).getOffset());
    }

    /**
     * Creates a text marker in the node's context, sets its offset and attaches it to the node
     * before any adapter is asked about it.
     */
    private static TextMarker marker(final HostFixture host, final TextNode node, final int offset) throws Exception {
        final TextMarker marker = Marker.Factory.newMarker(TextMarker.class, host.context(node));
        marker.offset(offset);
        Markable.Adapter.adapt(node).addMarkers(marker);
        return marker;
    }
}
