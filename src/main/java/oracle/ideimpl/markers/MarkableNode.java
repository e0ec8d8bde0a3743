/*
 * Wraps an IDE Node as a Markable, delegating all marker storage and ranking to a MarkableImpl
 * that uses this wrapper as its facade. Adding markers starts listening to the node, and every
 * remove variant stops listening once no markers remain, so this listener gets deletion and rename
 * events only while markers exist. Deleting the node removes all its markers, and renaming stamps
 * each marker with a lastUpdated time. Equality and hashing follow the wrapped node, and labels
 * and icon come from it.
 */
package oracle.ideimpl.markers;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerException;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.javatools.util.Filter;

public class MarkableNode<N extends Node> extends NodeListener implements Markable {
  static {
    // Registers an adapter from any MarkableNode to its MarkableImpl, which lets
    // MarkableComparator.getMarkableImpl reach the impl and its cached rank instead of building a
    // fixed-rank one.
    AdapterManager.Factory.getAdapterManager().registerFactory(
      new AdapterFactory<MarkableNode, MarkableImpl>() {
        @Override
        public MarkableImpl adapt(MarkableNode obj) {
          return obj.impl;
        }
      }
    );
  }

  /**
   * Initialized before the constructor body calls init, so the impl's facade is set before any
   * subclass init runs.
   */
  private final MarkableImpl impl = new MarkableImpl(this);
  private N node;
  /**
   * Guards against adding or removing this listener on the node twice; read and written only under
   * the object's lock.
   */
  private boolean isListeningToNode;

  public MarkableNode(N node) {
    init(node);
  }

  @Override
  public List<Marker> getMarkers() {
    return impl.getMarkers();
  }

  @Override
  public List<Marker> getMarkers(Filter<Marker> filter) {
    return impl.getMarkers(filter);
  }

  @Override
  public List<Marker> removeMarkers() throws MarkerException {
    try {
      return impl.removeMarkers();
    } finally {
      /**
       * Stop listening to the node once no markers remain.
       */
      if (true == getMarkers().isEmpty()) {
        stopListeningToNode();
      }
    }
  }

  @Override
  public <M extends Marker> List<M> removeMarkers(Class<M> type, boolean includeSubtypes) throws MarkerException {
    try {
      return impl.removeMarkers(type, includeSubtypes);
    } finally {
      if (true == getMarkers().isEmpty()) {
        stopListeningToNode();
      }
    }
  }

  @Override
  public List<Marker> removeMarkers(Filter<Marker> filter) throws MarkerException {
    try {
      return impl.removeMarkers(filter);
    } finally {
      if (true == getMarkers().isEmpty()) {
        stopListeningToNode();
      }
    }
  }

  @Override
  public <M extends Marker> List<M> removeMarkers(M... markers) throws MarkerException {
    try {
      return impl.removeMarkers(markers);
    } finally {
      if (true == getMarkers().isEmpty()) {
        stopListeningToNode();
      }
    }
  }

  @Override
  public URL getUrl() {
    return getNode().getURL();
  }

  @Override
  public void addMarkers(Marker... markers) throws MarkerException {
    impl.addMarkers(markers);
    // Reached only when impl.addMarkers succeeds, so a rejected marker does not start listening.
    startListeningToNode();
  }

  private synchronized void startListeningToNode() {
    if (false == isListeningToNode) {
      node.addNodeListener(this);
      isListeningToNode = true;
    }
  }

  private synchronized void stopListeningToNode() {
    if (true == isListeningToNode) {
      node.removeNodeListener(this);
      isListeningToNode = false;
    }
  }

  @Override
  public <M extends Marker> List<M> getMarkers(Class<M> type, boolean includeSubtypes) {
    return impl.getMarkers(type, includeSubtypes);
  }

  /**
   * Called from the constructor; subclasses override it to set up their own state after calling
   * super.init.
   */
  protected void init(N node) {
    if (null == node) {
      throw new IllegalArgumentException("Node must not be null");
    }

    this.node = node;
  }

  public N getNode() {
    return node;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (false == (object instanceof MarkableNode)) {
      return false;
    }

    MarkableNode other = (MarkableNode) object;

    if (this.node == null ? other.node != null : !this.node.equals(other.node)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals, which compares nodes; init rejects null, so node is never null here.
    return node.hashCode();
  }

  @Override
  public String toString() {
    return getNode().getShortLabel();
  }

  public void nodeDeleted(NodeEvent e) {
    /**
     * The node has been deleted. Remove all markers.
     */
    try {
      // Goes through this class's removeMarkers, which also stops listening once everything is
      // removed.
      removeMarkers();
    } catch (MarkerException ex) {
      FeedbackManager.reportException(ex);
    }
  }

  public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL) {
    // Stamp every marker with the time of the rename
    Map<String, Object> attrs = new HashMap<String, Object>();
    // One attribute map and timestamp are shared by all markers of this node.
    attrs.put("lastUpdated", System.currentTimeMillis());
    List<Marker> markers = getMarkers();

    for (Marker marker : markers) {
      try {
        marker.update(attrs, false);
      } catch (MarkerException ex) {
        // Failures are reported per marker so the loop still updates the rest.
        FeedbackManager.reportException(ex);
      }
    }
  }

  @Override
  public int compareTo(Markable o) {
    return impl.compareTo(o);
  }

  @Override
  public String getShortLabel() {
    Node node = getNode();
    return (null != node) ? node.getShortLabel() : "";
  }

  @Override
  public String getLongLabel() {
    Node node = getNode();
    return (null != node) ? node.getLongLabel() : "";
  }

  @Override
  public Icon getIcon() {
    Node node = getNode();
    return (null != node) ? node.getIcon() : null;
  }

  @Override
  public String getToolTipText() {
    Node node = getNode();
    return (null != node) ? node.getToolTipText() : "";
  }
}
