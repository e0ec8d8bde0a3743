// Stand-in for the host IDE's NodeFactory: one node per URL, made on first request (a TextNode for
// a file, a plain Node otherwise); a deleted node is forgotten and a renamed one moves.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class NodeFactory {
  private static final Map<String, Node> NODES = new HashMap<String, Node>();

  private NodeFactory() {
  }

  public static Node findOrCreate(URL url) throws IllegalAccessException, InstantiationException {
    if (null == url) {
      return null;
    }
    synchronized (NODES) {
      Node node = NODES.get(url.toString());
      if (null == node) {
        boolean file = "file".equals(url.getProtocol()) && false == url.getPath().endsWith("/");
        node = file ? new TextNode(url) : new Node(url);
        NODES.put(url.toString(), node);
      }
      return node;
    }
  }

  static void forget(Node node) {
    URL url = node.getURL();
    if (null != url) {
      synchronized (NODES) {
        NODES.remove(url.toString(), node);
      }
    }
  }

  static void moved(Node node, URL oldURL) {
    synchronized (NODES) {
      if (null != oldURL && NODES.remove(oldURL.toString(), node) && null != node.getURL()) {
        NODES.putIfAbsent(node.getURL().toString(), node);
      }
    }
  }
}
