package oracle.ide.markers;

/**
 * Default marker job provider.
 */
public class DefaultMarkerJobProvider implements MarkerJobProvider {
	/**
	 * Set the node operator used by this job provider.
	 * <p>
	 * The provided node operator logic is called by marker job processing code.
	 *
	 * @param operator The node operator.
	 *
	 * @see MarkerJobForFileScope
	 */
	public void setOperator(final MarkerJobNodeOperator operator) {
		this.operator = operator;
	}

	/**
	 * Return a marker job instance appropriate for the supplied scope.
	 *
	 * @param scope The node operator scope.
	 * @return MarkerJob The marker job for the supplied scope.
	 *
	 * @see MarkerJob
	 * @see MarkerScope
	 */
	@Override
	public MarkerJob getJobFor(final MarkerScope scope) {
		switch (scope) {
			case FILE_SCOPE:
				return new MarkerJobForFileScope(operator);

			case PROJECT_SCOPE:
				return new MarkerJobForProjectScope(operator);

			case WORKING_SET_SCOPE:
				return new MarkerJobForWorkingSetScope(operator);

			default:
				return new MarkerJobForWorkspaceScope(operator);
		}
	}

	/**
	 * Always returns 'false'.
	 */
	@Override
	public boolean shouldRemoveJob(final MarkerJob job) {
		return false;
	}

	private MarkerJobNodeOperator operator;
}
