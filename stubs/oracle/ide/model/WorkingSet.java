// Stand-in for the host IDE's WorkingSet: a named, located set of projects (added by the host).
package oracle.ide.model;

import java.net.URL;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class WorkingSet implements Locatable {
  private final URL url;
  private final String name;
  private final Set<Project> projects = new CopyOnWriteArraySet<Project>();

  public WorkingSet(URL url, String name) {
    this.url = url;
    this.name = name;
  }

  @Override
  public URL getURL() {
    return url;
  }

  public String getName() {
    return name;
  }

  public boolean isIncluded(Project project) {
    return projects.contains(project);
  }

  // Host action.
  public void add(Project project) {
    projects.add(project);
  }
}
