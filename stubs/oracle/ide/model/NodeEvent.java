// Stand-in for the host IDE's NodeEvent: names the node that was opened, closed, deleted or renamed.
package oracle.ide.model;

public class NodeEvent {
  private final Node node;

  public NodeEvent(Node node) {
    this.node = node;
  }

  public Node getNode() {
    return node;
  }
}
