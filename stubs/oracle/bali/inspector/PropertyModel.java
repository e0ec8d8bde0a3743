// Stand-in for the host inspector's PropertyModel: a table model with one row per property and
// one column per column id of getColumnMapping(); it tells its update listeners of changes.
package oracle.bali.inspector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.table.AbstractTableModel;

public abstract class PropertyModel extends AbstractTableModel {
  // The value of a cell that the model has nothing for.
  public static final Object DOES_NOT_EXIST = new Object() {
    @Override
    public String toString() {
      return "DOES_NOT_EXIST";
    }
  };

  // Column ids.
  public static final int COLUMN_NAME = 0;
  public static final int COLUMN_DISPLAY_NAME = 1;
  public static final int COLUMN_DEFAULT_VALUE = 2;
  public static final int COLUMN_DESCRIPTION = 3;
  public static final int COLUMN_ID = 4;
  public static final int COLUMN_IS_WRITABLE = 5;
  public static final int COLUMN_MANDATORY = 6;
  public static final int COLUMN_VALUE = 7;
  public static final int COLUMN_DISPLAY_VALUE = 8;
  public static final int COLUMN_VALUE_CLASS = 9;
  public static final int COLUMN_GROUP = 10;
  public static final int COLUMN_EDITOR_FACTORY_2 = 11;
  public static final int COLUMN_IS_HIDDEN = 12;

  public interface UpdateListener {
    void propertyModelUpdated(PropertyModelUpdateEvent event);
  }

  private final List<UpdateListener> updateListeners = new CopyOnWriteArrayList<UpdateListener>();

  protected PropertyModel() {
  }

  // The column id of each table column, by column index.
  public abstract Object[] getColumnMapping();

  public int getColumnCount() {
    return getColumnMapping().length;
  }

  public void addUpdateListener(UpdateListener listener) {
    updateListeners.add(listener);
  }

  public void removeUpdateListener(UpdateListener listener) {
    updateListeners.remove(listener);
  }

  protected void firePropertyModelUpdate(PropertyModelUpdateEvent event) {
    for (UpdateListener listener : updateListeners) {
      listener.propertyModelUpdated(event);
    }
  }
}
