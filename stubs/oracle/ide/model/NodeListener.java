// Stand-in for the host IDE's NodeListener: hears a node open, close, delete or rename; each
// method does nothing until a subclass overrides it.
package oracle.ide.model;

import java.net.URL;

public class NodeListener {
  public void nodeOpened(NodeEvent e) {
  }

  public void nodeClosed(NodeEvent e) {
  }

  public void nodeDeleted(NodeEvent e) {
  }

  public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL) {
  }
}
