// Stand-in for the host IDE's Inspectable: what the property inspector shows for an object:
// the object, its property model, an optional customizer and extra tab pages.
package oracle.ide.inspector;

import java.awt.Component;
import java.beans.Customizer;

import oracle.bali.inspector.PropertyModel;

public interface Inspectable {
  Object getTarget();

  PropertyModel getPropertyModel();

  Customizer getCustomizer();

  Component[] getAdditionalTabPages();
}
