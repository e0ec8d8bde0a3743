// Stand-in for the host IDE's ActiveViewEvent: names the view that was active and the one that is now.
package oracle.ide.view;

public class ActiveViewEvent {
  private final View oldView;
  private final View newView;

  public ActiveViewEvent(View oldView, View newView) {
    this.oldView = oldView;
    this.newView = newView;
  }

  public View getOldView() {
    return oldView;
  }

  public View getNewView() {
    return newView;
  }
}
