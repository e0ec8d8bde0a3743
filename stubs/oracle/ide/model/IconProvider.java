// Stand-in for the host IDE's IconProvider: gives an object's icon for a size key.
package oracle.ide.model;

import javax.swing.Icon;

public interface IconProvider<T> {
  String _16_X_16 = "16x16";

  Icon iconFor(T object, String key, boolean selected);
}
