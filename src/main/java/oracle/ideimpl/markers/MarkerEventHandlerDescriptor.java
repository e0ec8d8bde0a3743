package oracle.ideimpl.markers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ide.extension.ElementName;

import oracle.ide.adapters.AdapterManager;
import oracle.ide.extension.HashStructureHookAggregator;
import oracle.ide.extension.HashStructureHookEvent;
import oracle.ide.extension.HashStructureHookListener;
import oracle.ide.markers.MarkerEvent;
import oracle.ide.markers.MarkerEventHandler;
import oracle.ide.markers.MarkerEventType;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.Filter;

/**
 *  Extends the IDE model to allow extensions to signal
 *  handlers for marker events.
 *  An instance of this class will be created for each
 *  new marker event handler registered through the
 *  {@code "marker-event-handlers-hook"} extension hook.
 */
public interface MarkerEventHandlerDescriptor extends Filter<MarkerEvent>
{
    public MarkerEventHandler getHandler();

    public String getHandlerName();

    public String getFilterName();

    /**
     *  Retrieves a list of marker type identifiers for
     *  markers that this handler is interested in.
     *
     *  @return  list of marker type identifiers; never
     *          <CODE>null</CODE>
     */
    public List<String> getMarkerTypeNames();

    /**
     *  Answers the question of whether this handler
     *  should trigger (or not) if subclasses of the given
     *  marker type are posted.
     *
     *  @param marker  name of a marker type; not
     *             <CODE>null</CODE>
     *  @return    <CODE>true</CODE> if this handler's
     *             filters should be applied to subclasses;
     *             <CODE>false</CODE> otherwise
     */
    public boolean includesSubtypes(String marker);

    public List<MarkerEventType> getMarkerEventTypes(String markerType);

    /**
     *  A factory for retrieving known marker event
     *  handlers.
     */
    public static class Factory
    {
        /**
         *  All known handler descriptors.
         */
        private static final CopyOnWriteArrayList<MarkerEventHandlerDescriptor> DESCRIPTORS =
            new CopyOnWriteArrayList<MarkerEventHandlerDescriptor>();

        private static final String HANDLER_EL_NAME = "handler";

        private static final String HOOK_ID = "marker-event-handlers-hook";

        /**
         *  ElementName of the marker handlers hook.
         */
        private static final ElementName HOOK_NAME =
            new ElementName("http://xmlns.oracle.com/ide/extension",
                            HOOK_ID);

        /**
         *  Aggregator responsible for dynamically
         *  discovering all marker handler extensions.
         */
        private static final HashStructureHookAggregator AGGREGATOR
            = new HashStructureHookAggregator(HOOK_NAME,
                     new HashStructureHookListener()
                    {
                        @Override
                        public void listenerAttached(HashStructureHookEvent e)
                        {
                            addDescriptors(e.getCombinedHashStructure());
                        }  // ends listenerAttached()

                        @Override
                        public void elementVisited(HashStructureHookEvent e)
                        {
                            addDescriptors(e.getNewElementHashStructure());
                        }  // ends elementVisited()
                    });  // ends AGGREGATOR


        /**
         *  Calls the adapter manager to retrieve any
         *  marker handlers present in the given
         *  hash structure.  Those found are added to the
         *  {@code DESCRIPTORS} list.
         */
        private static void addDescriptors(HashStructure hash)
        {
            if (null == hash)
                return;

            List<Object> list = hash.getAsList(HANDLER_EL_NAME);
            for (Object obj : list)
            {
                MarkerEventHandlerDescriptor descr =
                    AdapterManager.Factory.getAdapterManager()
                        .adapt(obj, MarkerEventHandlerDescriptor.class);
                if (null != descr)
                    MarkerEventHandlerDescriptor.Factory.DESCRIPTORS
                        .addIfAbsent(descr);
            }  // ends for (Object ...)
        }  // ends addDescriptors()

        /**
         *  Retrieves a read-only list of all currently
         *  registered marker event handlers.
         *  Changes to the marker-event-handlers-hook
         *  after this method is called will be reflected
         *  in the returned descriptors.
         *
         *  @return    list of known marker handler
         *             descriptors
         */
        public static List<MarkerEventHandlerDescriptor> getHandlers()
        {
            AGGREGATOR.initialize();
            return Collections.unmodifiableList(DESCRIPTORS);
        }  // ends getHandlers()
    }
}
