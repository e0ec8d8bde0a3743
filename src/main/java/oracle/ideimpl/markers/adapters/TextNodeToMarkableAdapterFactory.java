/*
 * Adapts a text node to a MarkableText only when its URL resolves to a file-system path; otherwise
 * adaptImpl returns null. A listener added to the node drops itself and the cached markable when
 * the node closes or is deleted.
 */
package oracle.ideimpl.markers.adapters;

import java.net.URL;

import oracle.ide.adapters.AbstractCachingAdapterFactory;
import oracle.ide.markers.Markable;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.markers.MarkableText;

public class TextNodeToMarkableAdapterFactory
  extends AbstractCachingAdapterFactory<TextNode, Markable> {

  @Override
  public Markable adaptImpl(final TextNode node) {
    try {
      /**
       * Search for a valid URL.  If valid we continue.
       */
      final URL url = node.getURL();
      // The path is discarded: the call only tests the URL, and any exception from it or from
      // getURL makes the node unmarkable.
      URLFileSystem.getPath(url);
    }
    catch (Exception e) {
      return null;
    }

    /**
     * Drop the cached markable once the node is closed or deleted.
     */
    node.addNodeListener(new NodeListener() {
      public void nodeClosed(final NodeEvent e) {
        // Closing is treated like deletion, so both release the listener and the cache entry.
        this.nodeDeleted(e);
      }

      public void nodeDeleted(final NodeEvent e) {
        node.removeNodeListener(this);
        TextNodeToMarkableAdapterFactory.this.removeFromCache(node);
      }
    });

    return new MarkableText(node);
  }
}
