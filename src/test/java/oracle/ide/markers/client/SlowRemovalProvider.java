package oracle.ide.markers.client;

import java.util.concurrent.CountDownLatch;

import oracle.ide.markers.MarkerJob;
import oracle.ide.markers.MarkerJobProvider;
import oracle.ide.markers.MarkerScope;

/** The test client's second job provider: its jobs do nothing, and it takes half a second to let one go. */
public class SlowRemovalProvider implements MarkerJobProvider {
    /** Counted down when it starts deciding on a finished job. */
    public static final CountDownLatch DECIDING = new CountDownLatch(1);

    @Override
    public MarkerJob getJobFor(final MarkerScope scope) {
        return () -> { };
    }

    @Override
    public boolean shouldRemoveJob(final MarkerJob job) {
        DECIDING.countDown();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }
}
