// Stand-in for the host inspector's InspectorPropertyEditor: a JavaBeans property editor that is
// its own editor factory, may offer an inline editor component, and fires named property changes.
package oracle.bali.inspector;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditorSupport;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InspectorPropertyEditor extends PropertyEditorSupport implements PropertyEditorFactory2 {
  // Held here rather than in PropertyEditorSupport so that named changes reach the same listeners.
  private final List<PropertyChangeListener> listeners = new CopyOnWriteArrayList<PropertyChangeListener>();

  public InspectorPropertyEditor() {
  }

  public InspectorPropertyEditor getPropertyEditor() {
    return this;
  }

  public boolean hasInlineEditor() {
    return false;
  }

  public Component getInlineEditor() {
    return null;
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void firePropertyChange() {
    firePropertyChange(null, null, null);
  }

  protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    PropertyChangeEvent event = new PropertyChangeEvent(getSource(), propertyName, oldValue, newValue);
    for (PropertyChangeListener listener : listeners) {
      listener.propertyChange(event);
    }
  }
}
