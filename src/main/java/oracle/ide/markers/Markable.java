package oracle.ide.markers;

import java.net.URL;
import java.util.List;

import oracle.ide.adapters.AdapterManager;
import oracle.ide.model.Displayable;
import oracle.ide.model.Locatable;
import oracle.ide.model.SingletonFactory;
import oracle.javatools.util.Filter;

/**
 * Markable is the main interface for any object that implements support for markers.  Applications
 * working with markers should generally do so indirectly via the Markable objects themselves.
 */
public interface Markable extends Comparable<Markable>, Displayable {

    /**
     * Add one or more markers to this markable.
     *
     * @param markers The markers to add.
     *
     * @throws IllegalArgumentException If the collection of markers to add is null or empty.
     * @throws MarkerException If this method fails for any other reason.
     */
    public void addMarkers(Marker... markers) throws MarkerException;

    /**
     * Return all of the markers associated with this Markable.
     *
     * @return List<Marker> The list of all known markers for this Markable.
     */
    public List<Marker> getMarkers();

    /**
     * Return all of the constrained markers associated with this Markable.
     *
     * @param <M> The marker impl type
     * @param constrainingType The marker type to be returned.
     * @param includeSubtypes If true, then markers of subtypes to the constraining marker type
     * will be included; otherwise only markers exactly of the specified type will be returned.
     *
     * @throws MarkerException If this operation fails for any reason.
     * @throws IllegalArgumentException If the supplied type and subtype constraints are
     * contradictory (e.g., no matter what, no markers would satisfy the provided constraints).
     *
     * @return List<M extends Marker> The list of all known markers for this Markable after
     * applying the provided type and subtype constraints, or an empty list should no markers
     * match the provided criteria.
     */
  public <M extends Marker> List<M> getMarkers(final Class<M> constrainingType,
                                               final boolean includeSubtypes)
      throws MarkerException;

    /**
     * Return all of the markers associated with this Markable that match the supplied 
     * filter.
     *
     * @param filter The filter to apply.
     * @return List<Marker> The list of markers matching the supplied filter.
     */
    public List<Marker> getMarkers(final Filter<Marker> filter);


    /**
     * Explicitly remove all of the markers from this Markable.
     *
     * @return List<Marker> The list of all markers removed.
     *
     * @throws MarkerException if this request fails for any reason
     *
     * @see MarkerEventType#MARKERS_REMOVED
     */
    public List<Marker> removeMarkers() throws MarkerException;

  /**
   * Explicitly remove all of the markers from this Markable that are of the type specified.
   *
   * @return List<Marker> The list of all markers removed.
   *
   * @throws MarkerException If this operation fails for any reason.
   *
   * @see MarkerEventType#MARKERS_REMOVED
   */
    public <M extends Marker> List<M> removeMarkers(final Class<M> constrainingType,
                                                    final boolean includeSubtypes)
        throws MarkerException;

    /**
     * Explicitly remove all of the markers from this Markable that match the supplied 
     * filter.
     *
     * @return List<Marker> The list of all markers removed.
     *
     * @throws MarkerException if this request fails for any reason
     *
     * @see MarkerEventType#MARKERS_REMOVED
     */
    public List<Marker> removeMarkers(final Filter<Marker> filter) throws MarkerException;

    /**
     * Explicitly remove one or more markers from this Markable.
     *
     * @param expendableMarkers The markers to remove.
     * @return List<Marker> The list of all markers removed.
     *
     * @throws NullPointerException if the supplied list of one or more markers to remove is null.
     * @throws MarkerException if this request fails for any other reason
     *
     * @see MarkerEventType#MARKERS_REMOVED
     */
    public <M extends Marker> List<M> removeMarkers(final M... expendableMarkers) throws MarkerException;


    /**
     * Returns the URL for this markable
     *
     * @return URL for this markable. If no URL available returns <code>null</code>.
     */
    public URL getUrl();

  /**
     * Compares this markable with the obj object for equality
     * @param obj markable to compare
     * @return true if this markable is equals to obj markable, false otherwise 
     */
    public boolean equals(Object obj);
    
    /**
     * Calculates and returns the hashcode for this markable
     * @return hashcode for markable
     */
    public int hashCode();
    
    /**
     * Convenience methods for obtaining markable instances.
     */
    public final static class Adapter {
        private Adapter() {
            super();
        }

        /**
         * Return the Markable instance for a supplied Locatable instance
         * @param locatable The locatable
         * @return The corresponding Markable instance
         */
        public static Markable adapt(final Locatable locatable) {
            final AdapterManager manager = AdapterManager.Factory.getAdapterManager();

            return manager.adapt(locatable, Markable.class);
        }

        /**
         * Obtain the system markable, which is used to help store markers 
         * that are "global" in nature (i.e., not applicable/associated with 
         * any particular piece of code in the workspace, like saved file).
         *
         * @return Markable the system markable.
         */
        public static Markable getSystemMarkable() {
            return (Markable) SingletonFactory.getSingletonInstance(Markable.class, 
              "ide/system-markable");
        }
    }
}
