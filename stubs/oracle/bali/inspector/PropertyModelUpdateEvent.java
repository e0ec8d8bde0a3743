// Stand-in for the host inspector's PropertyModelUpdateEvent: tells which columns of a
// PropertyModel changed.
package oracle.bali.inspector;

public class PropertyModelUpdateEvent {
  private final Object[] columns;

  public PropertyModelUpdateEvent(Object[] columns) {
    this.columns = null != columns ? columns.clone() : new Object[0];
  }

  public Object[] getColumns() {
    return columns.clone();
  }
}
