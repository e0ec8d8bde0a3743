/*
 * Runs marker jobs at project scope. A project, taken from the active project at construction or
 * from a context, goes into the queue inherited from the file-scope job. When the run loop hands a
 * project to operate, the workspace index is queried for that project's files, and each file node
 * it yields is queued in turn. Nodes that are not projects fall through to the inherited
 * delegation, so those queued file nodes reach the node operator. Subclasses can change the
 * starting node, the index and the query criteria through the protected hooks.
 */
package oracle.ide.markers;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.LockFailedException;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryFailedException;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

/**
 * Job implementation which uses the Index to enumerate "interesting" files in a project.
 */
public class MarkerJobForProjectScope extends MarkerJobForFileScope {

    public MarkerJobForProjectScope(final MarkerJobNodeOperator markerJobNodeOperator) {
        super(markerJobNodeOperator);

        // This is called from the constructor, so an override runs before the subclass's own
        // fields are set; the workspace-scope job overrides it to start from the active workspace.
        Node contextNode = getInitialNode();

        if (null != contextNode) {
            processContextNode( contextNode);
        }
    }

    protected Node getInitialNode() {
        return Ide.getActiveProject();
    }

    @Override // MarkerJobForFileScope
    protected Node getNode(final Context context) {
        if (null == context) {
            return null;
        }

        return context.getProject();
    }

    @Override // MarkerJobForFileScope
    public boolean isInteresting(final Node node) {
        // Projects are accepted outright, skipping both the already-queued check and the
        // operator's isInteresting, so the same project can be queued again while one copy is
        // still waiting.
        if (node instanceof Project) {
            return true;
        }

        return super.isInteresting(node);
    }

    @Override // MarkerJobForFileScope
    public Void operate(final Node subject) {
        if (subject instanceof Project) {
            operateImpl(subject);
            return null;
        }

        return super.operate(subject);
    }

    protected final void operateImpl(final Node subject) {
        final Index index;
        final Project project = getProject(subject);
        final Workspace workspace = getWorkspace(subject);

        // When the subject is not a project, getProject gives null and createIndex falls back to
        // the index for the whole workspace.
        index = getIndex(workspace, project);

        try {
            // The outer finally releases the index on every path, while unlock runs only once lock
            // has succeeded.
            index.lock();

            try {
                QueryCriteria criteria = getQueryCriteria();
                URL[] urls = index. blockingQuery( criteria);

                for (URL url : urls) {
                    try {
                        Node uriNode = NodeFactory.findOrCreate(url);

                        // If no node is found for the URL as returned, the lookup is retried with
                        // the encoded URL; URLs that still give no node, or whose creation throws
                        // either reflection exception, are skipped.
                        if (null == uriNode) {
                            url = URLFactory.encodeURL( url);
                            uriNode = NodeFactory.findOrCreate(url);
                        }

                        if (null != uriNode) {
                            processContextNode( uriNode);
                        }
                    }
                    catch (IllegalAccessException iae) {
                    }
                    catch (InstantiationException ie) {
                    }
                }
            }
            finally {
                index.unlock();
            }
        }
        catch (InterruptedException ie) {
            // Restoring the interrupt flag lets the run loop's Thread.interrupted check end the
            // job after this call returns.
            Thread.currentThread().interrupt();
        }
        catch (LockFailedException lfe) {
        }
        catch (QueryFailedException qfe) {
            {
                // A lock failure skips the project without notice, but a failed query is reported.
                FeedbackManager.reportException( qfe);
            }
            return;
        }
        finally {
            index.release();
        }
    }

    private Project getProject(final Node subject) {
        if (subject instanceof Project) {
            return (Project)subject;
        }

        return null;
    }

    protected final Index getIndex(final Workspace workspace, 
                                   final Project project) {
        return createIndex(IndexManager.getIndexManager(), workspace,
                           project);
    }

    protected Index createIndex(final IndexManager indexMgr, final Workspace workspace,
                                final Project project) {
        return (null != project)
               ? indexMgr.getIndex(workspace, project)
               : indexMgr.getIndex(workspace);
    }

    protected final QueryCriteria getQueryCriteria() {
        final QueryCriteria criteria = new QueryCriteria();
        configureCriteria(criteria);
        return criteria;
    }

    protected void configureCriteria(final QueryCriteria criteria) {
        // Subclasses override this to narrow which files the query returns; the default puts one
        // entry whose key and value are the same string.
        criteria.put( "file.all", "file.all");
    }

    private Workspace getWorkspace(final Node subject) {
        if (subject instanceof Workspace) {
            return (Workspace)subject;
        }

        if (subject instanceof Project) {
            return ((Project)subject).getWorkspace();
        }

        // Any other kind of node uses the active workspace.
        return Ide.getActiveWorkspace();
    }
}
