// Stand-in for the host IDE's Index: answers the criterion "file.all" with the URLs of the file
// nodes of its project (of every project of its workspace when it has no project); lock()
// serializes its users, and a fully released index can be neither locked nor queried.
package oracle.ide.index;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class Index {
  private static final String FILE_ALL = "file.all";

  private final IndexManager manager;
  private final ReentrantLock lock = new ReentrantLock();
  final Workspace workspace;
  final Project project;
  int holders;

  Index(IndexManager manager, Workspace workspace, Project project) {
    this.manager = manager;
    this.workspace = workspace;
    this.project = project;
  }

  public void lock() throws InterruptedException, LockFailedException {
    if (manager.isReleased(this)) {
      throw new LockFailedException("Index has been released");
    }
    lock.lockInterruptibly();
  }

  public void unlock() {
    lock.unlock();
  }

  public void release() {
    manager.release(this);
  }

  // Waits for the index's lock while another thread holds it.
  public URL[] blockingQuery(QueryCriteria criteria) throws QueryFailedException {
    if (manager.isReleased(this)) {
      throw new QueryFailedException("Index has been released");
    }
    if (null == criteria || false == criteria.containsKey(FILE_ALL)) {
      throw new QueryFailedException("Unsupported criteria: " + criteria);
    }
    lock.lock();
    try {
      List<Project> projects;
      if (null != project) {
        projects = Collections.singletonList(project);
      } else if (null != workspace) {
        projects = workspace.projects();
      } else {
        projects = Collections.emptyList();
      }
      Map<String, URL> urls = new LinkedHashMap<String, URL>();
      for (Project each : projects) {
        for (Iterator<Element> children = each.getChildren(); children.hasNext(); ) {
          Element child = children.next();
          if (child instanceof Node) {
            URL url = ((Node) child).getURL();
            if (null != url) {
              urls.putIfAbsent(url.toString(), url);
            }
          }
        }
      }
      return new ArrayList<URL>(urls.values()).toArray(new URL[0]);
    } finally {
      lock.unlock();
    }
  }
}
