/*
 * Adapts a task marker to an Integer holding its priority value.
 */
package oracle.ide.markers;

import oracle.ide.adapters.AdapterFactory;

public class TaskMarkerToIntegerAdapterFactory
  implements AdapterFactory<TaskMarker, Integer> {
  public TaskMarkerToIntegerAdapterFactory() {
    super();
  }

  @Override
  public Integer adapt(TaskMarker obj) { return obj.priority(); }
}
