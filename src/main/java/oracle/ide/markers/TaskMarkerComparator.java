package oracle.ide.markers;

import java.util.Comparator;

import oracle.ide.adapters.AdapterFactory;

/**
 * A comparator for task markers that orders by reverse priority, file name, line number,
 * and then description.
 */
public class TaskMarkerComparator implements Comparator<TaskMarker>, AdapterFactory<TaskMarker, Comparator> {
    private TextMarkerComparator textMarkerComparator = new TextMarkerComparator();

    public int compare(TaskMarker o1, TaskMarker o2) {
        // by priority
        int p1 = o1.priority();
        int p2 = o2.priority();
        int comparison = p1 - p2;
        if (0 != comparison) { return comparison; }

        // by text marker (url, offset)
        if (o1 instanceof TextMarker && o2 instanceof TextMarker) {
            comparison = textMarkerComparator.compare((TextMarker) o1, (TextMarker) o2);
            if (0 != comparison) { return comparison; }
        }
        // by description
        final String desc1 = o1.description();
        final String desc2 = o2.description();
        return desc1.compareTo(desc2);
    }

    public Comparator adapt(TaskMarker obj) {
        return this;
    }
}
