package oracle.ide.markers.client;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerException;
import oracle.ide.markers.MarkerJobNodeOperator;
import oracle.ide.markers.TaskMarker;
import oracle.ide.model.Node;
import oracle.ide.model.TextNode;

/** The client's job operator: a task marker for each line of a text file that holds "TODO". */
public class TodoOperator implements MarkerJobNodeOperator {
    @Override
    public boolean isInteresting(final Node node) {
        return node instanceof TextNode;
    }

    @Override
    public Void operate(final Node node) {
        final TextNode text = (TextNode) node;
        try {
            final Markable markable = Markable.Adapter.adapt(text);
            // Existing task markers are dropped first, so each run rebuilds the set instead of
            // adding duplicates.
            markable.removeMarkers(TaskMarker.class, false);
            for (String line : text.acquireTextBuffer().getText().split("\n")) {
                if (line.contains("TODO")) {
                    final TaskMarker task = Marker.Factory.newMarker(TaskMarker.class,
                        new Context(null, Ide.getActiveWorkspace(), Ide.getActiveProject(), text));
                    task.description(line.trim());
                    task.priority(TaskMarker.Priority.NORMAL.value);
                    markable.addMarkers(task);
                }
            }
        } catch (MarkerException e) {
            // Marker failures go to the feedback manager instead of escaping operate.
            FeedbackManager.reportException(e);
        } finally {
            // Pairs with the acquireTextBuffer call in the loop header.
            text.releaseTextBuffer();
        }
        return null;
    }
}
