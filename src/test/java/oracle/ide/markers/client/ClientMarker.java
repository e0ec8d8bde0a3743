package oracle.ide.markers.client;

import oracle.ide.markers.ProblemMarker;
import oracle.ide.markers.annotations.MarkerType;

/** The test client's own marker type, a subtype of the problem marker. */
@MarkerType(name = "Client Marker", description = "A problem marker of the test client.")
public interface ClientMarker extends ProblemMarker {
}
