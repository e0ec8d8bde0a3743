package oracle.ide.markers;

/**
 * Marker event handler, to handle marker events.
 */
public interface MarkerEventHandler {
    /**
     * Handle the supplied event.
     * 
     * @param event The event to handle.
     */
    public void handleEvent(MarkerEvent event);
}
