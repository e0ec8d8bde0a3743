// Stand-in for the host IDE's Element: a displayable item of the IDE's model, with its children,
// attributes and the data it stands for.
package oracle.ide.model;

import java.util.Iterator;

public interface Element extends Displayable {
  boolean mayHaveChildren();

  Iterator<Element> getChildren();

  Attributes getAttributes();

  Object getData();
}
