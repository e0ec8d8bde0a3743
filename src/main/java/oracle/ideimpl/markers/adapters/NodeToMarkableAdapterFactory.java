/*
 * Adapts a node to a MarkableNode. It also adds a listener that, when the node closes or is
 * deleted, removes itself and evicts the node from this factory's cache, so a later adaptation
 * builds a fresh markable.
 */
package oracle.ideimpl.markers.adapters;

import oracle.ide.adapters.AbstractCachingAdapterFactory;
import oracle.ide.markers.Markable;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ideimpl.markers.MarkableNode;

public class NodeToMarkableAdapterFactory<N extends Node>
  extends AbstractCachingAdapterFactory<N, Markable> {

  @Override
  public final Markable adaptImpl(final N node) {
    node.addNodeListener(new NodeListener() {
      public void nodeClosed(final NodeEvent e) {
        // Closing is handled as deletion, so both events release the listener and the cache entry.
        this.nodeDeleted(e);
      }

      public void nodeDeleted(final NodeEvent e) {
        node.removeNodeListener(this);
        NodeToMarkableAdapterFactory.this.removeFromCache(node);
      }
    });

    return new MarkableNode<N>(node);
  }
}
