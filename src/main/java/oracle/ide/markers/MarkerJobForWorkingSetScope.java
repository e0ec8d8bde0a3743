package oracle.ide.markers;

/**
 * Marker job for working set scope processing; behaves as the workspace scope job.
 */
public class MarkerJobForWorkingSetScope extends MarkerJobForWorkspaceScope {
	/**
	 * Constructs a new marker job for working set scope processing.
	 *
	 * @param markerJobNodeOperator The operator which provides the processing instructions for this job.
	 */
	public MarkerJobForWorkingSetScope(final MarkerJobNodeOperator markerJobNodeOperator) {
		super(markerJobNodeOperator);
	}
}
