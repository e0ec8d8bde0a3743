package oracle.ide.markers;

import oracle.ide.markers.annotations.MarkerAttribute;
import oracle.ide.markers.annotations.MarkerType;

/**
 * The issue marker is used to describe some sort of issue (error, warning, task, bug etc.) with
 * some Markable.
 */

@MarkerType(name = "Issue Marker", description = "The issue marker is used to describe some sort of issue (error, warning, task, bug etc.) with its associated markable object.")
public interface IssueMarker extends Marker {

    @MarkerAttribute(id = "description")
    public String description();

    /**
     * Set the message for the problem.
     */
    @MarkerAttribute(id = "description", name = "Message", description = "The message for the problem", required = true)
    public void description(String description) throws MarkerException;

}
