// Stand-in for the host IDE's main window: knows the active view; activating a view (a host
// action) tells each ActiveViewListener the old and the new view.
package oracle.ide;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.view.ActiveViewEvent;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;

public class IdeMainWindow {
  private final List<ActiveViewListener> listeners = new CopyOnWriteArrayList<ActiveViewListener>();

  private View activeView;
  private View lastActiveView;

  IdeMainWindow() {
  }

  public void addActiveViewListener(ActiveViewListener listener) {
    listeners.add(listener);
  }

  // The last view that was activated; a null activation leaves it as it was.
  public synchronized View getLastActiveView() {
    return lastActiveView;
  }

  // Host action: makes the view active (null: no view is active).
  public void activateView(View view) {
    View oldView;
    synchronized (this) {
      oldView = activeView;
      activeView = view;
      if (null != view) {
        lastActiveView = view;
      }
    }
    ActiveViewEvent event = new ActiveViewEvent(oldView, view);
    for (ActiveViewListener listener : listeners) {
      listener.activeViewChanged(event);
    }
  }
}
