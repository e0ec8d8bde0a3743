// Stand-in for the host IDE's NavigationPoint: a place in the IDE to navigate to, in a context.
package oracle.ide.navigation;

import oracle.ide.Context;

public abstract class NavigationPoint {
  private final Context context;

  protected NavigationPoint(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }
}
