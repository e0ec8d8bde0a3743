package oracle.ide.markers.client;

import oracle.ide.markers.MarkerEventFilterWithMarkerFilter;
import oracle.ide.markers.ProblemMarker;
import oracle.ideimpl.markers.ProblemMarkerFilterBySeverity;

/** The client's declared event filter: events holding a problem of error severity. */
public class ErrorsOnly extends MarkerEventFilterWithMarkerFilter {
    public ErrorsOnly() {
        super(new ProblemMarkerFilterBySeverity(ProblemMarker.Severity.ERROR));
    }
}
