package oracle.ide.markers;

import javax.swing.Icon;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.model.IconProvider;

/**
 * Icon provider for {@link ProblemMarker problem markers} that returns the icon
 * for the severity of the problem.
 */
public class ProblemMarkerIconProvider implements IconProvider<ProblemMarker>,
    AdapterFactory<ProblemMarker, IconProvider> {

    /**
     * {@inheritDoc}
     */
    public Icon iconFor(ProblemMarker problem, String key, boolean selected) {
        if (null == problem) { return null; }
        ProblemMarker.Severity sev = ProblemMarker.Severity.valueOf(problem.severity());
        return (null != sev) ? sev.getIcon() : null;
    }

    /**
     * {@inheritDoc}
     */
    public IconProvider adapt(ProblemMarker problemMarker) {
        return this;
    }
}
