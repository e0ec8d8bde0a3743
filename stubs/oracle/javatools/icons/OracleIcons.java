// Stand-in for the host IDE's OracleIcons: the icon art is missing, so each icon is a blank
// 16x16 image whose description is the requested name.
package oracle.javatools.icons;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public final class OracleIcons {
  private OracleIcons() {
  }

  public static ImageIcon getIcon(String name) {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), name);
  }
}
