// Stand-in for the host IDE's ViewSelectionEvent: names the view whose context or selection changed.
package oracle.ide.view;

public class ViewSelectionEvent {
  private final View view;

  public ViewSelectionEvent(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }
}
