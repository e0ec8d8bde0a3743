/*
 * Wraps another MarkerStore, passing all storage to it and announcing changes. After an add,
 * remove or update, it builds a MarkerEvent and posts a NotificationTask to its own
 * RequestProcessor, so handlers run on a worker thread rather than the caller's. Adds and removes
 * fire only when the delegate reports a non-empty result, while updates always fire with the
 * markers that were passed in. The handler list is fetched when each event is fired, and each
 * matching handler's handleEvent call is timed.
 */
package oracle.ideimpl.markers;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;

import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerEvent;
import oracle.ide.markers.MarkerEventHandler;
import oracle.ide.markers.MarkerEventType;
import oracle.ide.markers.MarkerException;
import oracle.ide.util.Assert;

import org.openide.util.RequestProcessor;

/**
 * Front end to a marker store that notifies marker event handlers of
 * changes.
 */
public class MasterMarkerStore implements MarkerStore
{
    // thread pool used to process marker events
    private final RequestProcessor processor;
    /**
     * The delegate that holds the markers; it is never null after construction.
     */
    private final MarkerStore store;

    public MasterMarkerStore()
    {
        // The default delegate splits markers by project.
        this(new ProjectMarkerStore());
    }
    
    public MasterMarkerStore(MarkerStore store)
    {
        super();
        // A throughput of one runs the notification tasks one at a time, so handlers receive events
        // in the order of the changes.
        processor = new RequestProcessor(MasterMarkerStore.class.getName(), 1);
        
        if (null == store) { throw new IllegalArgumentException(
            "MarkerStore delegate must not be null"); }

        this.store = store;
    }

    public <M extends Marker> Collection<M> addMarkers(@SuppressWarnings("unchecked") M... markers)
        throws MarkerException
    {
        // Adding nothing is an error here, whereas removing nothing quietly returns an empty list.
        if ((null == markers) || (0 == markers.length)) { throw new MarkerException(
            "At least one marker expected"); }

        Collection<M> added = store.addMarkers(markers);
        if (null != added && false == added.isEmpty()) {
            // The event carries a copy of the accepted markers as an array, not the markers
            // requested.
            fireEvent(new MarkerEvent(this, MarkerEventType.MARKERS_ADDED, added.toArray(new Marker[added.size()])));
        }
        return added;
    }

    public <M extends Marker> Collection<M> removeMarkers(@SuppressWarnings("unchecked") M... markers)
        throws MarkerException
    {
        // Also covers clear on an empty store, which passes an empty array and so never reaches
        // the delegate.
        if ((null == markers) || (0 == markers.length)) { return Collections.emptyList(); }
        
        Collection<M> removed = store.removeMarkers(markers);
        if (null != removed && false == removed.isEmpty()) {
            fireEvent(new MarkerEvent(this, MarkerEventType.MARKERS_REMOVED, removed.toArray(new Marker[removed.size()])));
        }
        return removed;
    }

    public Collection<Marker> getMarkers(Markable markable)
    {
        if (null == markable) { return Collections.emptyList(); }
        return store.getMarkers(markable);
    }
    
    private void fireEvent(MarkerEvent event)
    {
        // Handlers are fetched when the event fires, so a handler registered later only sees later
        // events.
        Runnable task = new NotificationTask(event, MarkerEventHandlerDescriptor.Factory.getHandlers());
        processor.execute(task);
    }

    public <M extends Marker> Collection<M> updateMarkers(@SuppressWarnings("unchecked") M... markers) throws MarkerException
    {
        Collection<M> updated = store.updateMarkers(markers);
        // The event lists the markers passed in, regardless of what the delegate reports as
        // updated.
        fireEvent(new MarkerEvent(this, MarkerEventType.MARKERS_CHANGED, markers));
        return updated;
    }

    public Collection<Marker> getMarkers()
    {
        return store.getMarkers();
    }

    public void clear()
    {
        // Clearing goes through removeMarkers, so handlers receive a MARKERS_REMOVED event for
        // everything that was stored.
        Collection<Marker> allMarkers = getMarkers();
        try {
            removeMarkers(allMarkers.toArray(new Marker[allMarkers.size()]));
        } catch (MarkerException e) {
            // A failed removal is reported, not thrown, so clear never fails its caller.
            FeedbackManager.reportException(e);
        }
    }

    public boolean isEmpty()
    {
       return store.isEmpty();
    }

    public void dispose()
    {
        store.dispose();
    }

        
    private class NotificationTask implements Runnable {
        /**
         * Built from this task's own toString, so each task times its handlers under its own key.
         */
        private final String TIMING_KEY = toString();
        
        private final Iterable<MarkerEventHandlerDescriptor> handlerDescriptors;
        private final MarkerEvent event;
        
        public NotificationTask(MarkerEvent event,
                Iterable<MarkerEventHandlerDescriptor> handlerDescriptors)
        {
            this.event = event;
            this.handlerDescriptors = handlerDescriptors;
        }

        public void run()
        {
            // Every descriptor is checked, and one event may reach several handlers, one after
            // another on this worker thread.
            for (MarkerEventHandlerDescriptor descriptor : handlerDescriptors) {
                if (descriptor.matches(event)) {
                    MarkerEventHandler handler = descriptor.getHandler();
                    // A descriptor that matches but yields no handler is skipped without timing.
                    if (null == handler) { continue; }
                    
                    Assert.startTiming(TIMING_KEY, null, false);
                    handler.handleEvent(event);
                    
                    // The timing message names the handler class, the event type and the number of
                    // markers.
                    String msg = MessageFormat.format(
                        "{0} processed marker event ({1}) with {2} marker(s)",
                        handler.getClass().getSimpleName(), event.getEventType(),
                        event.getMarkers().size());
                        
                    Assert.endTiming(TIMING_KEY, msg, null, false);
                }
            } 
        }
    }
}
