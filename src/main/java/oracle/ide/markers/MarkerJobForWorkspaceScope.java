package oracle.ide.markers;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/**
 * Job implementation which uses the Index to process a workspace and then queues its projects.
 */
public class MarkerJobForWorkspaceScope extends MarkerJobForProjectScope {
	/**
	 * Constructs a new marker job for workspace scope processing.
	 *
	 * @param markerJobNodeOperator The operator which provides the processing instructions for this job.
	 */
	public MarkerJobForWorkspaceScope(final MarkerJobNodeOperator markerJobNodeOperator) {
		super(markerJobNodeOperator);
	}

	@Override // MarkerJobForProjectScope
	protected Node getInitialNode() {
		return Ide.getActiveWorkspace();
	}

	@Override // MarkerJobForProjectScope
	protected Node getNode(final Context context) {
		if (null == context) {
			return null;
		}

		return context.getWorkspace();
	}

	@Override // MarkerJobForProjectScope
	public boolean isInteresting(final Node node) {
		if (node instanceof Workspace) {
			return true;
		}

		return super.isInteresting(node);
	}

	@Override // MarkerJobForProjectScope
	public Void operate(final Node subject) {
		if (subject instanceof Workspace) {
			operateImpl(subject);

			for (Project project : ((Workspace)subject).projects()) {
				processContextNode(project);
			}

			return null;
		}

		return super.operate(subject);
	}
}
