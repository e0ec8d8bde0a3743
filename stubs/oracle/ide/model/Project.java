// Stand-in for the host IDE's Project: a Node that holds file nodes (added by the host) and knows
// the workspace it belongs to.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

public class Project extends Node {
  private final List<Node> nodes = new ArrayList<Node>();
  private volatile Workspace workspace;

  public Project(URL url) {
    super(url);
  }

  public Workspace getWorkspace() {
    return workspace;
  }

  void setWorkspace(Workspace workspace) {
    this.workspace = workspace;
  }

  // Host action.
  public synchronized void add(Node node) {
    if (false == nodes.contains(node)) {
      nodes.add(node);
    }
  }

  @Override
  public boolean mayHaveChildren() {
    return true;
  }

  // The project's file nodes.
  @Override
  public synchronized Iterator<Element> getChildren() {
    return new ArrayList<Element>(nodes).iterator();
  }

  @Override
  public Icon getIcon() {
    return OracleIcons.getIcon("project.png");
  }
}
