package oracle.ide.markers;

import oracle.ide.markers.annotations.MarkerAttribute;
import oracle.ide.markers.annotations.MarkerType;
import oracle.ide.markers.res.MarkersBundle;

/**
 * Task marker is a marker of something that needs to be done with its associated markable object.
 */
@MarkerType(name="Task Marker", description="The task marker is used to indicate something that " +
    "needs to be done associated with its markable object.")
public interface TaskMarker extends IssueMarker {

    /**
     * Get the priority.
     * @return priority
     */
    @MarkerAttribute(id="priority", name="Priority",
                     description="The priority of the task: high (0), normal (1), or low (2)",
                     required=true, defaultValue="1")
    int priority();

    /**
     * Set the priority. Implementations must fire a label changed event when this method is called.
     * @param priority priority
     * @throws MarkerException if error occurs updating the marker
     */
    @MarkerAttribute(id="priority")
    void priority(int priority) throws MarkerException;

    /**
     * Priority
     */
    public static enum Priority {
        HIGH(0),
        NORMAL(1),
        LOW(2);

        /** Priority value */
        public final int value;

        Priority(int value) {
            this.value = value;
        }

        /**
         * Returns the enumerated value for a priority bit-value.
         * @param priority priority bit value
         * @return enumerated value 
         */
        public static Priority valueOf(int priority) {
            for (Priority p : values()) {
                if (priority == p.value) {
                    return  p;
                }
            }
            throw new IllegalArgumentException("Unrecognized priority value: " + priority);
        }

        /**
         * Get the localized display name
         * @return name
         */
        public String getName() {
            return MarkersBundle.get(toString());
        }
    }
}
