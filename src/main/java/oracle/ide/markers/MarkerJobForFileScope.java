package oracle.ide.markers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.ActiveViewEvent;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;
import oracle.ide.view.ViewSelectionEvent;
import oracle.ide.view.ViewSelectionListener;

/**
 * Marker job to process the node of the current selection in file scope.  Nodes are queued as the
 * active view or its selection changes, and handed to the node operator by {@link #run}.
 * <p>
 * A custom job for file scope operations may be provided by sub-classing this class.
 */
public class MarkerJobForFileScope implements MarkerJob, MarkerJobNodeOperator, ActiveViewListener, ViewSelectionListener {
	/**
	 * Constructs a new marker job for file scope processing.
	 *
	 * @param operator The operator which provides the processing instructions for this job.
	 */
	public MarkerJobForFileScope(final MarkerJobNodeOperator operator) {
		if (null != operator) {
			this.nodeOperator = operator;
		}
		else {
			throw new IllegalArgumentException("Node operator must not be null");
		}

		/*
		 * Add this marker job to the set of active view listeners.
		 */
		final IdeMainWindow window = Ide.getMainWindow();

		if (null != window) {
			window.addActiveViewListener(this);
		}
	}

	/**
	 * Run this marker job.
	 */
	@Override // Runnable
	public final void run() {
		while (Thread.interrupted() == false) {
			Node node;

			try {
				node = this.nodes.take();
				operate(node);
			}
			catch (InterruptedException ie) {
				break;
			}
		}
	}

	/**
	 * Handle changes in the active view.
	 *
	 * @param event The event describing the new active view.
	 */
	@Override // ActiveViewListener
	public final void activeViewChanged(final ActiveViewEvent event) {
		/*
		 * Remove this marker job as a listener on the old view.
		 */
		final View oldView = event.getOldView();

		if (null != oldView) {
			oldView.removeViewSelectionListener(this);
		}

		View newView;
		Context context;

		/*
		 * Add this marker job as a listener for events on the new view, falling back to the
		 * last active view.
		 */
		newView = event.getNewView();

		if (null == newView) {
			newView = Ide.getMainWindow().getLastActiveView();
		}

		newView.addViewSelectionListener(this);

		context = new Context(newView.getContext());

		context.setView(null);

		final Node contextNode = getNode(context);
		processContextNode( contextNode);
	}

	/**
	 * Handle changes in view selection.
	 * <p>
	 * <strong>Note:</strong> This should only apply to selection changes in the active view.
	 *
	 * @param event The event describing the new selection state.
	 */
	@Override // ViewSelectionListener
	public final void viewSelectionChanged(final ViewSelectionEvent event) {
		/*
		 * Handle view selection changes only if they apply to the current active view.
		 */
		final View view = event.getView();

		if (Ide.getMainWindow().getLastActiveView() == view) {
			final Context context = new Context(view.getContext());

			context.setView(null);

			final Node contextNode = getNode(context);

			processContextNode(contextNode);
		}
	}

	protected Node getNode(final Context context) {
		if (null == context) {
			return null;
		}

		Node node = null;

		final Workspace workspace = context.getWorkspace();
		final Project project = context.getProject();
		final Element[] selection = context.getSelection();

		// getNode may return the node that represents the workspace when no node is selected in the
		// navigator, possibly having a context that is not related to the selected node. I.e., another
		// view may still have the focus.
		node = context.getNode();

		switch(selection.length) {
		case 0:
			// With no selection, a missing node or one that is the workspace or project may be
			// unrelated to the intended node, so fall back to the view's context.
			if (node == null || node == project || node == workspace) {
				final View view = context.getView();

				if (null == view) {
					return null;
				}

				final Context viewContext = new Context(view.getContext());

				viewContext.setView(null);

				return getNode(viewContext);
			}

			break;

		case 1:
			if (selection[0] instanceof Node) {
				node = (Node) selection[0];
			}
			break;

		default:
			if (selection[0] instanceof Node) {
				return null;
			}
			break;
		}

		if (null == node || node.getURL() == null || node == project || node == workspace) {
			final View view = context.getView();

			if (null == view) {
				return null;
			}

			final Context viewContext = new Context(view.getContext());

			viewContext.setView(null);

			return getNode(viewContext);
		}

		return node;
	}

	/**
	 * Queue the node found in the supplied context, if it is of interest.
	 *
	 * @param contextNode The node found in the supplied context.
	 */
	protected final void processContextNode(final Node contextNode) {
		if (null == contextNode) {
			return;
		}

		if (isInteresting(contextNode)) {
			try {
				this.nodes.put(contextNode);
			}
			catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public boolean isInteresting(final Node node) {
		if (this.nodes.contains(node)) {
			return false;
		}

		return this.nodeOperator.isInteresting(node);
	}

	/*
	 * Delegates to the node operator.
	 */
	@Override
	public Void operate(final Node subject) {
		return this.nodeOperator.operate(subject);
	}

	private final BlockingQueue<Node> nodes = new LinkedBlockingQueue<Node>();

	private final MarkerJobNodeOperator nodeOperator;
}
