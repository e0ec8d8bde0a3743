// Stand-in for the host IDE's Context: holds the view, workspace, project, node, element and
// selection that an action or a marker refers to.
package oracle.ide;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

/**
 * Unlike the host's Context, this stub has no setters for the workspace or project and no property
 * map, so those two are set only by the constructors.
 */
public class Context {
  private static final Element[] NO_SELECTION = new Element[0];

  private View view;
  private Workspace workspace;
  private Project project;
  private Node node;
  private Element element;
  private Element[] selection = NO_SELECTION;

  public Context() {
  }

  public Context(Context other) {
    this.view = other.view;
    this.workspace = other.workspace;
    this.project = other.project;
    this.node = other.node;
    this.element = other.element;
    this.selection = other.selection.clone();
  }

  public Context(View view, Workspace workspace, Project project, Node node) {
    this.view = view;
    this.workspace = workspace;
    this.project = project;
    this.node = node;
  }

  public View getView() {
    return view;
  }

  public void setView(View view) {
    this.view = view;
  }

  public Workspace getWorkspace() {
    return workspace;
  }

  public Project getProject() {
    return project;
  }

  public Node getNode() {
    return node;
  }

  public void setNode(Node node) {
    this.node = node;
  }

  public Element getElement() {
    return element;
  }

  public void setElement(Element element) {
    this.element = element;
  }

  public Element[] getSelection() {
    return selection;
  }

  public void setSelection(Element[] selection) {
    this.selection = (null == selection) ? NO_SELECTION : selection.clone();
  }
}
