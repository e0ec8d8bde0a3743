package oracle.ide.markers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import oracle.ide.Ide;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.markers.client.SlowRemovalProvider;
import oracle.ide.markers.client.TodoOperator;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MarkerJobsTest {
    /**
     * Only exact TaskMarker instances count, so other markers on the file don't change the counts.
     */
    private static List<Marker> tasks(final TextNode node) {
        return Markable.Adapter.adapt(node).getMarkers(new MarkerTypeFilter(TaskMarker.class, false));
    }

    /**
     * Matches by identity of the marker type descriptor and returns null when no provider is
     * declared for that type.
     */
    private static MarkerJobProviderDescriptor providerOf(final Class<? extends Marker> markerType) {
        for (MarkerJobProviderDescriptor descriptor : MarkerJobProviderDescriptor.Factory.getJobProviderDescriptors()) {
            if (MarkerTypeDescriptor.Factory.getMarkerType(markerType) == descriptor.getMarkerType()) {
                return descriptor;
            }
        }
        return null;
    }

    /**
     * Project and workspace scopes work on the active project and workspace, so they are set to
     * the new fixture's before a job starts.
     */
    private static HostFixture activeHost() throws Exception {
        final HostFixture host = new HostFixture();
        Ide.setActiveWorkspace(host.workspace);
        Ide.setActiveProject(host.project);
        return host;
    }

    @Test
    public void declaredProviderMarksTheTodoFilesOfItsScope() throws Exception {
        final HostFixture host = activeHost();
        final TextNode todo = host.file("todo.txt", "one\n// TODO first\ntwo\nTODO second\n");
        final TextNode plain = host.file("plain.txt", "nothing to do\n");
        final MarkerJobProviderDescriptor descriptor = providerOf(TaskMarker.class);
        assertNotNull(descriptor);
        // The provider made for the descriptor is one of the providers the factory lists.
        final MarkerProvider provider = MarkerProvider.Factory.getMarkerProviderFor(descriptor);
        assertTrue(MarkerProvider.Factory.getMarkerProviders().contains(provider));
        try {
            provider.startProcessingFor(MarkerScope.PROJECT_SCOPE);
            assertTrue(provider.isProcessingFor(MarkerScope.PROJECT_SCOPE));
            assertTrue(HostFixture.eventually(() -> tasks(todo).size() == 2));
            assertEquals("// TODO first", ((TaskMarker) tasks(todo).get(0)).description());
            assertTrue(tasks(plain).isEmpty());
            // The provider runs one job at a time: the file scope's job runs only once this one has stopped.
            provider.stopProcessingFor(MarkerScope.PROJECT_SCOPE);

            // File scope follows the view the host activates, then that view's selection.
            final TextNode viewed = host.file("viewed.txt", "TODO viewed\n");
            // The file scope first marks the file of the activated view's context, then the node
            // set as that view's selection, one marker each.
            final TextNode selected = host.file("selected.txt", "TODO selected\n");
            provider.startProcessingFor(MarkerScope.FILE_SCOPE);
            final View view = new View();
            view.setContext(host.context(viewed));
            Ide.getMainWindow().activateView(view);
            assertTrue(HostFixture.eventually(() -> tasks(viewed).size() == 1));
            view.setSelection(selected);
            assertTrue(HostFixture.eventually(() -> tasks(selected).size() == 1));
            provider.stopProcessingFor(MarkerScope.FILE_SCOPE);

            // Workspace scope goes through every project of the active workspace.
            final Project other = new Project(host.url("other.jpr"));
            // The other project's file comes from a second fixture directory, but it is marked
            // because the project belongs to the active workspace.
            host.workspace.add(other);
            final TextNode elsewhere = new HostFixture().file("elsewhere.txt", "TODO elsewhere\n");
            other.add(elsewhere);
            provider.startProcessingFor(MarkerScope.WORKSPACE_SCOPE);
            assertTrue(HostFixture.eventually(() -> tasks(elsewhere).size() == 1));
        } finally {
            provider.stopProcessingFor(MarkerScope.PROJECT_SCOPE);
            provider.stopProcessingFor(MarkerScope.FILE_SCOPE);
            provider.stopProcessingFor(MarkerScope.WORKSPACE_SCOPE);
        }
    }

    @Test
    public void scopeStartedWhileAJobIsLetGoLeavesThatJobGone() throws Exception {
        final MarkerProvider provider = MarkerProvider.Factory.getMarkerProviderFor(providerOf(ProblemMarker.class));
        provider.startProcessingFor(MarkerScope.FILE_SCOPE);
        // The latch comes from the client's SlowRemovalProvider and is counted down when its
        // file-scope job reaches the point where it decides; the project scope is started while
        // that job is still there.
        assertTrue(SlowRemovalProvider.DECIDING.await(5, TimeUnit.SECONDS));
        provider.startProcessingFor(MarkerScope.PROJECT_SCOPE);
        // After the project scope starts, the provider stops reporting the file scope as
        // processing.
        assertTrue(HostFixture.eventually(() -> false == provider.isProcessingFor(MarkerScope.FILE_SCOPE)));
    }

    @Test
    public void jobStoppedWhileWaitingForTheIndexEnds() throws Exception {
        final HostFixture host = activeHost();
        // A second project gives the workspace job more than one project to queue after the index.
        host.workspace.add(new Project(host.url("second.jpr")));
        stopWhileWaiting(IndexManager.getIndexManager().getIndex(host.workspace, host.project),
                         new MarkerJobForProjectScope(new TodoOperator()));
        // The workspace job queues each project after the index: the stop must not be lost there.
        stopWhileWaiting(IndexManager.getIndexManager().getIndex(host.workspace),
                         new MarkerJobForWorkspaceScope(new TodoOperator()));
    }

    /**
     * The index is locked before the job starts, so the worker blocks; once its state is WAITING,
     * an interrupt must end it within two seconds.
     */
    private static void stopWhileWaiting(final Index index, final MarkerJob job) throws Exception {
        index.lock();
        final Thread worker = new Thread(job);
        try {
            worker.start();
            assertTrue(HostFixture.eventually(() -> Thread.State.WAITING == worker.getState()));
            worker.interrupt();
            worker.join(2000);
            assertFalse(worker.isAlive());
        } finally {
            // Unlocks and releases the index even if an assertion failed, and interrupts the
            // worker again in case it is still running.
            index.unlock();
            index.release();
            worker.interrupt();
        }
    }
}
