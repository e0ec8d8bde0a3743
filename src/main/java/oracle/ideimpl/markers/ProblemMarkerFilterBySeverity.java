/*
 * Matches only problem markers whose severity equals one fixed ProblemMarker.Severity. The type
 * check is left to the MarkerTypeFilter superclass, and the severity's int value is then compared
 * with the marker's own severity. Equality and hashing depend only on the severity, so two filters
 * for the same severity are interchangeable in sets and maps.
 */
package oracle.ideimpl.markers;

import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerTypeFilter;
import oracle.ide.markers.ProblemMarker;

/**
 * Filter that only allows problem markers that match a specific severity.
 */
public class ProblemMarkerFilterBySeverity extends MarkerTypeFilter
{
    private final ProblemMarker.Severity severity;
    
    public ProblemMarkerFilterBySeverity(ProblemMarker.Severity severity)
    {
        super(ProblemMarker.class, true);
        // Rejecting null here means the severity field is never null afterwards.
        if (null == severity) {
            throw new IllegalArgumentException("Severity must not be null");
        }
        this.severity = severity;
    }

    @Override
    public boolean matches(Marker marker)
    {
        // The superclass type check runs first, so the cast below only ever sees a ProblemMarker.
        if (false == super.matches(marker)) { return false; }
        // The marker reports severity as an int, so the comparison uses the enum constant's value
        // field.
        return severity.value == ((ProblemMarker) marker).severity(); 
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object) { return true; }
        if (false == object instanceof ProblemMarkerFilterBySeverity) { return false; }
        ProblemMarkerFilterBySeverity other = (ProblemMarkerFilterBySeverity) object;
        if (severity == null ? other.severity != null
            : !severity.equals(other.severity)) { return false; }
        return true;
    }

    @Override
    public int hashCode()
    {
        final int PRIME = 37;
        int result = 1;
        // Hashes only the severity, which matches equals, so equal filters give equal hashes.
        result = PRIME * result + (severity == null ? 0 : severity.hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "." + severity;
    }
}
