package oracle.ide.markers;

/**
 * A marker event type enumeration.
 * <p>
 * A <code>MarkerEvent</code> represents an event (of one or more markers) of this type.
 */
public enum MarkerEventType {
    /**
     * Indicates that one or more markers were added.
     */
  MARKERS_ADDED,

    /**
     * Indicates that one or more markers were changed.
     */
  MARKERS_CHANGED,
  
    /**
     * Indicates that one or more markers were removed.
     */
  MARKERS_REMOVED;
}
