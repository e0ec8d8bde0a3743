package oracle.ide.markers;

import oracle.ide.adapters.AdapterFactory;

/**
 * Adapts a problem marker to an integer.
 * 
 * @see ProblemMarker.Severity#value
 */
public class ProblemMarkerToIntegerAdapterFactory implements AdapterFactory<ProblemMarker, Integer> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Integer adapt(ProblemMarker obj) {
        return obj.severity();
    }
}
