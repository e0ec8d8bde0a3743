// Stand-in for the host inspector's JavaBeansPropertyEditorAdapter: lets a plain JavaBeans
// PropertyEditor serve as an InspectorPropertyEditor by passing every call on to it.
package oracle.bali.inspector;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyEditor;

public class JavaBeansPropertyEditorAdapter extends InspectorPropertyEditor {
  private final PropertyEditor editor;

  public JavaBeansPropertyEditorAdapter(PropertyEditor editor) {
    this.editor = editor;
    // The wrapped editor's changes reach this adapter's listeners.
    editor.addPropertyChangeListener(
        e -> firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue()));
  }

  @Override
  public Object getValue() {
    return editor.getValue();
  }

  @Override
  public void setValue(Object value) {
    editor.setValue(value);
  }

  @Override
  public String getAsText() {
    return editor.getAsText();
  }

  @Override
  public void setAsText(String text) {
    editor.setAsText(text);
  }

  @Override
  public String[] getTags() {
    return editor.getTags();
  }

  @Override
  public boolean isPaintable() {
    return editor.isPaintable();
  }

  @Override
  public void paintValue(Graphics g, Rectangle box) {
    editor.paintValue(g, box);
  }

  @Override
  public boolean supportsCustomEditor() {
    return editor.supportsCustomEditor();
  }

  @Override
  public Component getCustomEditor() {
    return editor.getCustomEditor();
  }

  @Override
  public String getJavaInitializationString() {
    return editor.getJavaInitializationString();
  }
}
