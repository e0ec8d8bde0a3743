// Stand-in for the host inspector's PropertyEditorFactory2: what a property's editor-factory
// column holds; the inspector asks it for the editor to show.
package oracle.bali.inspector;

public interface PropertyEditorFactory2 {
  InspectorPropertyEditor getPropertyEditor();
}
