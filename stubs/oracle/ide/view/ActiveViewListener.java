// Stand-in for the host IDE's ActiveViewListener: hears the main window activate a view.
package oracle.ide.view;

public interface ActiveViewListener {
  void activeViewChanged(ActiveViewEvent event);
}
