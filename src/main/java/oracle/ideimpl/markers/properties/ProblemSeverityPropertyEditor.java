/*
 * One class plays two roles: a no-argument instance acts as an adapter factory, and for a marker
 * property whose attribute id is "severity" on a ProblemMarker it builds a second instance bound
 * to that marker. The bound instance is both the property editor and the ComboBoxModel of its own
 * inline combo box. Every read and write goes straight to the marker's severity, so the editor
 * value, its text form and the combo selection all reflect one stored number.
 */
package oracle.ideimpl.markers.properties;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListDataListener;

import oracle.bali.inspector.InspectorPropertyEditor;
import oracle.bali.inspector.PropertyEditorFactory2;
import oracle.bali.inspector.PropertyModel;
import oracle.ide.adapters.AdapterFactory;
import oracle.ide.markers.MarkerException;
import oracle.ide.markers.ProblemMarker;
import oracle.ide.markers.ProblemMarker.Severity;
import oracle.javatools.util.ModelUtil;

/**
 * Property editor for ProblemMarker severity properties. Shows the severity name in a combo box,
 * supplied as the inline editor of an InspectorPropertyEditor.
 */
public class ProblemSeverityPropertyEditor extends InspectorPropertyEditor implements AdapterFactory<MarkerProperty, PropertyEditorFactory2>, ComboBoxModel {
  /**
   * Null in the adapter instance; only instances built by adapt have a marker, so editor and model
   * methods need one of those.
   */
  private ProblemMarker marker;
  private JComboBox editor;
  
  /**
   * Main constructor for adapter.
   */
  public ProblemSeverityPropertyEditor() {
  }
  
  /**
   * Constructor for editor.
   * @param marker the marker whose severity is edited
   */
  private ProblemSeverityPropertyEditor(ProblemMarker marker) {
    this.marker = marker;
  }
  
  public Object getValue() {
    return this.marker.severity();
  }
  
  public void setValue(Object value) {
    // severities chosen by name or from the combo box arrive as Severity objects
    if( value instanceof Severity ) {
      // Combo selections and setAsText pass Severity objects; unwrapping to the numeric value lets
      // both go through the same Number check below.
      value = ((Severity)value).value;
    }
    // Anything that is neither a Severity nor a Number, including null, is silently ignored.
    if( false == value instanceof Number ) {
      return;
    } 
    // A number with no matching severity gives null, and nothing is written.
    Severity severity = Severity.valueOf(((Number)value).intValue());
    if( null != severity ) {
      try {
        this.marker.severity(severity.value);
        // Fired only after the marker accepted the change; the property name is the value column
        // index as a string.
        this.firePropertyChange(String.valueOf(PropertyModel.COLUMN_VALUE), null, value);
      } catch( MarkerException e ) {
        Logger.getAnonymousLogger().log(Level.FINE, "Exception trying to set severity on marker", e);
      }
    }
  }

  public String getAsText() {
    Object value = this.getValue();
    if( false == value instanceof Number) {
      return null;
    }
    
    Severity severity = Severity.valueOf(((Number)value).intValue());
    if( null == severity ) {
      return null;
    }
    
    return severity.getName();
  }

  public void setAsText(String text) {
    Severity severity = null;
    // Display names are matched first; if none matches, Severity.valueOf(text) is tried, and an
    // IllegalArgumentException from it is only logged, leaving the value unchanged.
    for( Severity sev : Severity.values() ) {
      if( ModelUtil.areEqual(text, sev.getName()) ) {
        severity = sev;
        break;
      }
    }
    
    if( null == severity ) {
      try {
        severity = Severity.valueOf(text);
      } catch( IllegalArgumentException e ) {
        Logger.getAnonymousLogger().log(Level.FINE, "Exception trying to set severity on marker", e);
      }
    }
    
    if( null != severity ) {
      this.setValue(severity);
    }
  }

  public boolean isPaintable() {
    return false;
  }

  public void paintValue(Graphics g, Rectangle r) {
    // nothing
  }

  public boolean hasInlineEditor() {
    return true;
  }

  public Component getInlineEditor() {
    if( null == this.editor ) {
      this.initEditor();
    }
    return this.editor;
  }

  @Override
  public PropertyEditorFactory2 adapt(MarkerProperty property) {
    // Any other attribute or marker type yields null, meaning no editor is offered.
    if( true == ModelUtil.areEqual("severity", property.attribute.id()) &&
        true == property.marker instanceof ProblemMarker ) {
      return new ProblemSeverityPropertyEditor((ProblemMarker)property.marker);
    }
    return null;
  }
  
  private void initEditor() {
    // The combo uses this editor as its model, so picking an item calls setSelectedItem, which
    // writes the marker at once.
    this.editor = new JComboBox(this);
    this.editor.setRenderer(new SeverityRenderer());
  }
  
  @Override
  public void setSelectedItem(Object anItem) {
    this.setValue(anItem);
  }

  @Override
  public Object getSelectedItem() {
    Object value = this.getValue();
    if( false == value instanceof Number) {
      return null;
    }

    // Returns a Severity object rather than the number so it equals one of the getElementAt items
    // and the combo can show the current entry.
    return Severity.valueOf(((Number)value).intValue());
  }

  @Override
  public int getSize() {
    return Severity.values().length;
  }

  @Override
  public Object getElementAt(int index) {
    return Severity.values()[index];
  }

  @Override
  public void addListDataListener(ListDataListener l) {
  }

  @Override
  public void removeListDataListener(ListDataListener l) {
  }
  
  private static class SeverityRenderer extends DefaultListCellRenderer {
    @Override
    public Component getListCellRendererComponent(JList list, Object value,
        int index, boolean isSelected, boolean cellHasFocus) {
      // The default renderer supplies colors and selection state; only Severity items get their
      // icon and name, while others, such as a null selection, keep the default text.
      JLabel comp = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      if( true == value instanceof Severity ) {
        Severity severity = (Severity)value;
        comp.setIcon(severity.getIcon());
        comp.setText(severity.getName());
      }
      return comp;
    }
  }
}
