// Stand-in for the host IDE's LineNavigationPoint: a NavigationPoint at a text offset of the
// context's node; it keeps what it was given.
package oracle.ide.ceditor;

import oracle.ide.Context;
import oracle.ide.navigation.NavigationPoint;

public class LineNavigationPoint extends NavigationPoint {
  private final int offset;
  private final boolean selectLine;

  public LineNavigationPoint(Context context, int offset, boolean selectLine) {
    super(context);
    this.offset = offset;
    this.selectLine = selectLine;
  }

  public int getOffset() {
    return offset;
  }

  public boolean isSelectLine() {
    return selectLine;
  }
}
