package oracle.ide.markers;

import java.util.Comparator;

import oracle.ide.adapters.AdapterFactory;

/**
 * A comparator for problem markers that orders by reverse severity, file name, line number,
 * and then description.
 */
public class ProblemMarkerComparator implements Comparator<ProblemMarker>, AdapterFactory<ProblemMarker, Comparator>  {
    private TextMarkerComparator textMarkerComparator = new TextMarkerComparator();

    public int compare(final ProblemMarker o1, final ProblemMarker o2) {
        // by severity
        int sev1 = o1.severity();
        int sev2 = o2.severity();
        int comparison = sev1 - sev2;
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

    public Comparator adapt(ProblemMarker obj) {
        return this;
    }
}
