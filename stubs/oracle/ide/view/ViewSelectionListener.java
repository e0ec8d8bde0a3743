// Stand-in for the host IDE's ViewSelectionListener: hears a view's context or selection change.
package oracle.ide.view;

public interface ViewSelectionListener {
  void viewSelectionChanged(ViewSelectionEvent event);
}
