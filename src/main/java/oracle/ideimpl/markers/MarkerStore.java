/*
 * Defines the storage contract for markers: adding, updating and removing markers returns the
 * markers affected, alongside queries by markable and for all markers. Its Factory routes
 * SystemMarkable instances to a separate system store and everything else to a master store, which
 * is looked up as a named singleton. The system store is a MasterMarkerStore around a
 * SimpleMarkerStore, so system markers also fire events but are kept apart from the master store's
 * contents.
 */
package oracle.ideimpl.markers;

import java.util.Collection;

import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerException;
import oracle.ide.model.SingletonFactory;
import oracle.javatools.util.Disposable;

/**
 * Store for markers. There are two public accessors:
 * 
 * <ul>
 * <li><code>getMarkerStore</code> - this method determines the appropriate marker store
 * for the specified markable. If the markable represents system
 * markables, the system marker store is returned. All other markables store
 * their markers in the master marker store.</li>
 * <li><code>getSystemMarkerStore</code> - this method always returns the
 * system marker store and should be used for accesing system markables.</li>
 * 
 * </ul>
 */
public interface MarkerStore extends Disposable
{
    /**
     * The <code>Factory</code> class lets you obtain both master and system marker stores.
     * <ul>
     * <li><code>getMarkerStore</code> - this method determines the appropriate marker store
     * for the specified markable. If the markable represents system
     * markables, the system marker store is returned. All other markables
     * store their markers in the master marker store.</li>
     * <li><code>getSystemMarkerStore</code> - this method always returns the
     * system marker store and should be used for accesing system markables.</li>
     * 
     * </ul>
     */
    public static class Factory
    {
        
        /**
         * Name under which SingletonFactory registers and looks up the master store instance.
         */
        private final static String MARKER_STORE_NAME = "ide/marker-store";
        
        /**
         * A single-constant enum holds the system store, so it is created once, when the enum
         * class is first used.
         */
        private enum SystemMarkableStore
        {
            INSTANCE(new MasterMarkerStore(new SimpleMarkerStore()));
            
            private transient MarkerStore store;
            
            SystemMarkableStore(MarkerStore store)
            {
                this.store = store;
            }
        }

        public static MarkerStore getMarkerStore(Markable markable)
        {
            // Only SystemMarkable instances go to the system store; null and every other markable
            // fall through to the master store.
            if (markable instanceof SystemMarkable) { return getSystemMarkerStore(); }
            return getMasterMarkerStore();
        }
        
        /** Returns the master marker store. */
        public static MarkerStore getMasterMarkerStore()
        {
            // Looked up on each call by interface and name, so every caller gets whatever instance
            // SingletonFactory holds under that key.
            return (MarkerStore) SingletonFactory.getSingletonInstance(
                MarkerStore.class, MARKER_STORE_NAME);
        }
        
        public static MarkerStore getSystemMarkerStore()
        {
            // Always the same instance, built when the enum initializes.
            return SystemMarkableStore.INSTANCE.store;
        }
    }
    
    /**
     * Returns the markers the store actually accepted; MasterMarkerStore fires an added event only
     * when this is non-empty.
     */
    public <M extends Marker> Collection<M> addMarkers(@SuppressWarnings("unchecked")
    M... markers) throws MarkerException;
    
    public <M extends Marker> Collection<M> updateMarkers(@SuppressWarnings("unchecked")
    M... markers) throws MarkerException;
    
    public <M extends Marker> Collection<M> removeMarkers(@SuppressWarnings("unchecked")
    M... markers) throws MarkerException;

    /**
     * Returns the markers belonging to the given markable; how a markable is matched is up to each
     * implementation.
     */
    Collection<Marker> getMarkers(Markable markable);
    
    Collection<Marker> getMarkers();
    
    boolean isEmpty();
    
    void clear();
    
}
