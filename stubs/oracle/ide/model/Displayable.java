// Stand-in for the host IDE's Displayable: something shown to the user with labels, an icon and a tooltip.
package oracle.ide.model;

import javax.swing.Icon;

public interface Displayable {
  String getShortLabel();

  String getLongLabel();

  Icon getIcon();

  String getToolTipText();
}
