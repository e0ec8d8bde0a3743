package oracle.ide.markers;

import oracle.ide.model.Node;
import oracle.javatools.patterns.Operator;

public interface MarkerJobNodeOperator extends Operator<Node, Void> {
	/**
	 * Determine if the supplied node should be operated upon.
	 *
	 * @param node The node to test.
	 *
	 * @return <code>true</code> if the node is of interest; otherwise, <code>false</code>
	 */
	public boolean isInteresting(final Node node);
}
