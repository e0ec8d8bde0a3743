// Stand-in for the host IDE's Ide: the active workspace and project (set by the host), the one
// main window, and the product's home directory.
package oracle.ide;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public final class Ide {
  private static final IdeMainWindow MAIN_WINDOW = new IdeMainWindow();

  private static volatile Workspace activeWorkspace;
  private static volatile Project activeProject;

  private Ide() {
  }

  public static Workspace getActiveWorkspace() {
    return activeWorkspace;
  }

  public static Project getActiveProject() {
    return activeProject;
  }

  public static IdeMainWindow getMainWindow() {
    return MAIN_WINDOW;
  }

  // The ide.product.home system property, else the working directory.
  public static String getProductHomeDirectory() {
    return System.getProperty("ide.product.home", System.getProperty("user.dir"));
  }

  // Host action.
  public static void setActiveWorkspace(Workspace workspace) {
    activeWorkspace = workspace;
  }

  // Host action.
  public static void setActiveProject(Project project) {
    activeProject = project;
  }
}
