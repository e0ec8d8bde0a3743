/*
 * Turns a text marker into a LineNavigationPoint on the node found or created for the marker's
 * URL. The point uses a copy of the marker's context with that node set. Any exception during the
 * lookup is logged at INFO, and the result is then null.
 */
package oracle.ideimpl.markers.adapters;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.ide.adapters.AdapterFactory;
import oracle.ide.ceditor.LineNavigationPoint;
import oracle.ide.markers.TextMarker;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.navigation.NavigationPoint;

public class TextMarkerToNavigationPointAdapterFactory
  implements AdapterFactory<TextMarker, NavigationPoint> {

  private static final Logger LOGGER = Logger.getLogger(TextMarkerToNavigationPointAdapterFactory.class.getName());

  public NavigationPoint adapt(final TextMarker marker) {
    if (null == marker) {
      return null;
    }

    try {
      /**
       * Navigate to the marker's line in the marker's node.
       */
      final Context markerContext = new Context(marker.context());
      final Node node = NodeFactory.findOrCreate(marker.markable().getUrl());
      markerContext.setNode(node);

      /**
       * Step back one character, clamping at the start of the file.
       */
      final int offset = Math.max(0, marker.offset() - 1);

      // The offset is one less than the marker's: offset 10 gives 9, while offset 0 stays 0
      // because of the clamp.
      return new LineNavigationPoint(markerContext, offset, false);
    }
    catch (final Exception e) {
      if (LOGGER.isLoggable(Level.INFO)) {
        LOGGER.log(Level.INFO, e.getMessage(), e);
      }
    }

    return null;
  }
}
