// Stand-in for the host IDE's View: holds its context (which names the view itself at first);
// changing the context or the selection (host actions) tells each ViewSelectionListener.
package oracle.ide.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Context;
import oracle.ide.model.Element;

public class View {
  private final List<ViewSelectionListener> listeners = new CopyOnWriteArrayList<ViewSelectionListener>();

  private volatile Context context = new Context(this, null, null, null);

  public Context getContext() {
    return context;
  }

  public void addViewSelectionListener(ViewSelectionListener listener) {
    listeners.add(listener);
  }

  public void removeViewSelectionListener(ViewSelectionListener listener) {
    listeners.remove(listener);
  }

  // Host action.
  public void setContext(Context context) {
    this.context = context;
    fireSelectionChanged();
  }

  // Host action: sets the selection of the view's context.
  public void setSelection(Element... selection) {
    context.setSelection(selection);
    fireSelectionChanged();
  }

  private void fireSelectionChanged() {
    ViewSelectionEvent event = new ViewSelectionEvent(this);
    for (ViewSelectionListener listener : listeners) {
      listener.viewSelectionChanged(event);
    }
  }
}
