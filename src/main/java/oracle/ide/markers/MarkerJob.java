package oracle.ide.markers;

/**
 * Marker job specialization of the <code>Runnable</code> interface.
 * <p>
 * A marker job is a background job that traverses a workspace in order to search for information 
 * or operate on content.  Workspace scope ranges from a single file up to and including the entire 
 * workspace.
 */
public interface MarkerJob extends Runnable {
}
