package oracle.ide.markers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.javatools.util.Pair;

import org.openide.util.RequestProcessor;
import org.openide.util.Task;
import org.openide.util.TaskListener;

/**
 * Marker provider, which marks markable objects based on the job it receives from the job
 * provider descriptor. Create the provider via the <i>getMarkerProviderFor</i> method of the
 * {@link Factory} class.
 * <p/>
 * Request or cancel processing a marker scope by calling {@link #startProcessingFor} or
 * {@link #stopProcessingFor}, respectively.
 * 
 * @see MarkerJobProvider
 * @see MarkerJobProviderDescriptor
 * @see MarkerJob
 * @see    MarkerScope
 */
public class MarkerProvider implements TaskListener {
    private final MarkerJobProviderDescriptor descriptor;
    private final RequestProcessor processor;
    private MarkerJobProvider jobProvider;
    private final Map<MarkerScope, Pair<RequestProcessor.Task, MarkerJob>> tasksByScope =
        new HashMap<MarkerScope, Pair<RequestProcessor.Task, MarkerJob>>();

    private MarkerProvider(MarkerJobProviderDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
        processor = new RequestProcessor(getClass().getName(), 1, true);
    }

    /**
     * Start or re-start processing a job for a marker scope.
     * <p/>
     * To re-start processing for a scope, specify the same, identical, scope to this
     * method.
     * @param scope the scope being processed
     */
    public final synchronized void startProcessingFor(MarkerScope scope) {
        Pair<RequestProcessor.Task, MarkerJob> pair = tasksByScope.get(scope);
        if (null == pair) {
            pair = newTaskFor(scope);
            if (null == pair) { return; }
            tasksByScope.put(scope, pair);
            pair.first.schedule(0);
        }
        if (pair.first.isFinished()) { pair.first.schedule(0); }
    }

    /**
     * Stop processing a job for a marker scope.
     * @param scope the scope no longer being processed
     */
    public final synchronized void stopProcessingFor(MarkerScope scope) {
        Pair<RequestProcessor.Task, MarkerJob> pair = tasksByScope.get(scope);
        if (null != pair) { pair.first.cancel(); }
    }

    /**
     * Determine if this provider processing the given scope.
     * @param scope the scope in question
     * @return <i>true</i> if processing; <i>false</i> if not
     */
    public final synchronized boolean isProcessingFor(MarkerScope scope) {
        Pair<RequestProcessor.Task, MarkerJob> pair = tasksByScope.get(scope);
        return null != pair;
    }

    private Pair<RequestProcessor.Task, MarkerJob> newTaskFor(MarkerScope scope) {
        MarkerJob job = getJobProvider().getJobFor(scope);
        if (null == job) { return null; }
        RequestProcessor.Task task = processor.create(job);
        task.setPriority(Thread.MIN_PRIORITY);
        task.addTaskListener(this);
        return new Pair<RequestProcessor.Task, MarkerJob>(task, job);
    }

    private MarkerJobProvider getJobProvider() {
        if (null == jobProvider) { jobProvider = initJobProvider(); }
        return jobProvider;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void taskFinished(Task task) {
        MarkerJobProvider jobProvider = getJobProvider();
        Collection<Pair<RequestProcessor.Task, MarkerJob>> pairs = tasksByScope.values();
        Iterator<Pair<RequestProcessor.Task, MarkerJob>> iterator = pairs.iterator();
        while ( iterator.hasNext()) {
            Pair<RequestProcessor.Task, MarkerJob> pair = iterator.next();
            if (task == pair.first) {
                if (null == jobProvider || jobProvider.shouldRemoveJob(pair.second)) {
                    iterator.remove();
                }
                return;
            }
        }
    }

    private MarkerJobProvider initJobProvider() {
        return descriptor.getJobProvider();
    }
    
    /**
     * Factory for marker providers.
     */
    public static class Factory {
        private static final Map<MarkerJobProviderDescriptor, MarkerProvider> PROVIDERS_BY_JOB_PROVIDER_DESCRIPTOR = 
            new HashMap<MarkerJobProviderDescriptor, MarkerProvider>();
        
        /**
         * Get the provider for the given job provider descriptor
         * @param descriptor the descriptor to return the provider of
         * @return the provider mapped to the descriptor
         */
        public static MarkerProvider getMarkerProviderFor(MarkerJobProviderDescriptor descriptor) {
            if (null == descriptor) { return null; }
            MarkerProvider provider = PROVIDERS_BY_JOB_PROVIDER_DESCRIPTOR.get(descriptor);
            if (null != provider) { return provider; }
            provider = new MarkerProvider(descriptor);
            PROVIDERS_BY_JOB_PROVIDER_DESCRIPTOR.put(descriptor, provider);
            return provider;
        }
        
        /**
         * Get all markers providers.
         * @return an unmodifiable list of all providers
         */
        public static List<MarkerProvider> getMarkerProviders() {
            List<MarkerProvider> providers = new ArrayList<MarkerProvider>(
                PROVIDERS_BY_JOB_PROVIDER_DESCRIPTOR.values());
            return Collections.unmodifiableList(providers);
        }
    }
}
