// Stand-in for the host IDE's IndexManager: hands out the shared Index of a workspace, or of a
// project within it, and forgets an index once every holder has released it.
package oracle.ide.index;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public final class IndexManager {
  private static final IndexManager INSTANCE = new IndexManager();

  private record Scope(Workspace workspace, Project project) {
  }

  private final Map<Scope, Index> indexes = new HashMap<Scope, Index>();

  private IndexManager() {
  }

  public static IndexManager getIndexManager() {
    return INSTANCE;
  }

  public Index getIndex(Workspace workspace) {
    return hold(workspace, null);
  }

  public Index getIndex(Workspace workspace, Project project) {
    return hold(workspace, project);
  }

  private synchronized Index hold(Workspace workspace, Project project) {
    Scope scope = new Scope(workspace, project);
    Index index = indexes.get(scope);
    if (null == index) {
      index = new Index(this, workspace, project);
      indexes.put(scope, index);
    }
    index.holders++;
    return index;
  }

  synchronized void release(Index index) {
    if (index.holders > 0) {
      index.holders--;
      if (0 == index.holders) {
        indexes.remove(new Scope(index.workspace, index.project));
      }
    }
  }

  synchronized boolean isReleased(Index index) {
    return 0 == index.holders;
  }
}
