/*
 * Builds a NavigationContext for a text marker. It fills in the marker's context, the URL of its
 * markable, the node for that URL and, for text nodes, the line that holds the marker's offset.
 * Each key is stored as soon as it is known, so a later failure leaves the earlier keys set. Any
 * exception is logged at INFO, and the partly filled context is still returned.
 */
package oracle.ideimpl.markers.adapters;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.markers.TextMarker;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.navigation.NavigationContext;
import oracle.javatools.buffer.LineMap;
import oracle.javatools.buffer.TextBuffer;

public class TextMarkerToNavigationContextAdapterFactory
  implements AdapterFactory<TextMarker, NavigationContext> {

  private static final Logger LOGGER = Logger.getLogger(TextMarkerToNavigationContextAdapterFactory.class.getName());

  public NavigationContext adapt(final TextMarker marker) {
    if (null == marker) {
      return null;
    }

    final NavigationContext navContext = new NavigationContext();
    navContext.set(NavigationContext.ContextKey.Context, marker.context());

    try {
      final URL url = marker.markable().getUrl();

      navContext.set(NavigationContext.ContextKey.Url, url);
      final Node node = NodeFactory.findOrCreate(url);

      if (null != node) {
        navContext.set(NavigationContext.ContextKey.Node, node);
      }

      /**
       * If this is a text node we can find the associated start line.
       */
      if (node instanceof TextNode) {
        final TextNode textNode = (TextNode)node;

        try {
          final TextBuffer buffer = textNode.acquireTextBuffer();

          if (null != buffer) {
            final LineMap lineMap = buffer.getLineMap();

            int line = lineMap.getLineFromOffset(marker.offset());
            line += 1;
            navContext.set(NavigationContext.ContextKey.Line, line);
          }
        }
        finally {
          // Releasing in finally balances the acquire even when reading the line map throws.
          textNode.releaseTextBuffer();
        }
      }
    }
    catch (final Exception e) {
      if (LOGGER.isLoggable(Level.INFO)) {
        LOGGER.log(Level.INFO, e.getMessage(), e);
      }
    }

    return navContext;
  }
}
