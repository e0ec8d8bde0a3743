package oracle.ide.markers;

import javax.swing.Icon;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.model.IconProvider;
import oracle.javatools.icons.OracleIcons;

/**
 * Icon provider for {@link TaskMarker task markers} that returns the
 * <i>tasks.png</i> icon for every task.
 */
public class TaskMarkerIconProvider implements IconProvider<TaskMarker>, AdapterFactory<TaskMarker, IconProvider> {

    /**
     * {@inheritDoc}
     */
    public Icon iconFor(TaskMarker taskMarker, String key, boolean selected) {
        return OracleIcons.getIcon("tasks.png");
    }

    /**
     * {@inheritDoc}
     */
    public IconProvider adapt(TaskMarker taskMarker) {
        return this;
    }
}
