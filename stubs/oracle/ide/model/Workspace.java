// Stand-in for the host IDE's Workspace: a Node that holds projects; adding one (a host action)
// makes this the project's workspace.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

public class Workspace extends Node {
  private final List<Project> projects = new ArrayList<Project>();

  public Workspace(URL url) {
    super(url);
  }

  public synchronized List<Project> projects() {
    return new ArrayList<Project>(projects);
  }

  // Host action.
  public synchronized void add(Project project) {
    if (false == projects.contains(project)) {
      projects.add(project);
    }
    project.setWorkspace(this);
  }

  @Override
  public boolean mayHaveChildren() {
    return true;
  }

  // The workspace's projects.
  @Override
  public synchronized Iterator<Element> getChildren() {
    return new ArrayList<Element>(projects).iterator();
  }

  @Override
  public Icon getIcon() {
    return OracleIcons.getIcon("application.png");
  }
}
