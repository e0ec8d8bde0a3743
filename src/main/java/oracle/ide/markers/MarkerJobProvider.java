package oracle.ide.markers;

/**
 * Job provider interface.  IDE extensions may create job providers in order to participate in marker 
 * jobs.  Each marker job addresses a specific workspace scope.  
 * By default, four marker jobs are provided:
 * 		workspace, project, working set, and single file.
 */
public interface MarkerJobProvider {
	public MarkerJob getJobFor(final MarkerScope scope);

	/**
	 * Determine if this job should be removed.
	 *
	 * @param job <code>MarkerJob</code> - marker job to be tested.
	 *
	 * @return <code>true</code> if the job should be removed; otherwise, <code>false</code>
	 */
	public boolean shouldRemoveJob(final MarkerJob job);
}
