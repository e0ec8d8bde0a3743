// Stand-in for the host IDE's NullIcon: an icon of the usual 16x16 size that paints nothing.
package oracle.ide.nulls;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class NullIcon implements Icon {
  public NullIcon() {
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    // paints nothing, by design
  }

  public int getIconWidth() {
    return 16;
  }

  public int getIconHeight() {
    return 16;
  }
}
