package oracle.ide.markers;

import javax.ide.util.MetaClass;

import oracle.javatools.util.Filter;

/**
 * A filter for marker events based on marker.
 * <p>
 * This class matches based on the markers representing the marker event.  Markers 
 * may be added, removed, or changed.  This filter is only concerned with identifying 
 * which marker event's represent collections of markers of interest; it does not 
 * care about the event type.
 */
public class MarkerEventFilterWithMarkerFilter implements Filter<MarkerEvent> {
    /**
     * Create a marker filter based on marker type, including marker subtypes.
     * 
     * @param markerTypes The marker type(s) to include.
     * 
     * @return Filter<MarkerEvent> The marker type(s) filter.
     */
    public static Filter<MarkerEvent> filterByMarkerTypeIncludingSubtypes(final Class<? extends Marker>... markerTypes) {
      return filterByMarkerTypes(markerTypes, true);
    }
    
    /**
     * Create a marker filter based on marker type, including marker subtypes.
     * 
     * @param markerTypes The marker type(s) to include.
     * 
     * @return Filter<MarkerEvent> The marker type(s) filter.
     */
    public static Filter<MarkerEvent> filterByMarkerTypeIncludingSubtypes(final MetaClass<? extends Marker>... markerTypes) {
      return filterByMarkerTypes(markerTypes, true);
    }

    /**
     * Create a marker filter based on marker type, excluding marker subtypes.
     * 
     * @param markerTypes The marker type(s) to include.
     * 
     * @return Filter<MarkerEvent> The marker type(s) filter.
     */
    public static Filter<MarkerEvent> filterByMarkerTypeExcludingSubtypes(final Class<? extends Marker>... markerTypes) {
      return filterByMarkerTypes(markerTypes, false);
    }

    /**
     * Create a marker filter based on marker type, excluding marker subtypes.
     * 
     * @param markerTypes The marker type(s) to include.
     * 
     * @return Filter<MarkerEvent> The marker type(s) filter.
     */
    public static Filter<MarkerEvent> filterByMarkerTypeExcludingSubtypes(final MetaClass<? extends Marker>... markerTypes) {
      return filterByMarkerTypes(markerTypes, false);
    }

    @SuppressWarnings("unchecked")
    private static Filter<MarkerEvent> filterByMarkerTypes(final Class<? extends Marker>[] markerTypes, 
                                                           final boolean includeSubtypes) {
        final MarkerTypeFilter[] filters = new MarkerTypeFilter[markerTypes.length];
        
        for (int i = 0; i < markerTypes.length; ++i) {
            filters[i] = new MarkerTypeFilter(markerTypes[i], includeSubtypes);
        }
        
        return new MarkerEventFilterWithMarkerFilter(Filter.Instances.<Marker>or(filters));
    }
    
    @SuppressWarnings("unchecked")
    private static Filter<MarkerEvent> filterByMarkerTypes(final MetaClass<? extends Marker>[] markerTypes, 
                                                           final boolean includeSubtypes) {
        final MarkerTypeFilter[] filters = new MarkerTypeFilter[markerTypes.length];
        
        for (int i = 0; i < markerTypes.length; ++i) {
            filters[i] = new MarkerTypeFilter(markerTypes[i], includeSubtypes);
        }
        
        return new MarkerEventFilterWithMarkerFilter(Filter.Instances.<Marker>or(filters));
    }

    /**
     * Create a marker event filter that matches for the supplied marker filter.
     * 
     * @param markerFilter The marker filter defining markers to match.
     * 
     * @throws IllegalArgumentException If the marker filter is <code>null</code>.
     */
    public MarkerEventFilterWithMarkerFilter(final Filter<Marker> markerFilter) {
        if (null != markerFilter) {
            this.markerFilter = markerFilter;
        }
        else {
            throw new IllegalArgumentException("Marker filter must not be null");
        }
    }
    
    /**
     * Return true if and only if at least one of the markers represented by the supplied 
     * marker event is accepted by the marker filter that was used to construct this 
     * instance.
     * 
     * @param value The marker event to match.
     * 
     * @return boolean True if at least one of the markers represented by the marker 
     *  event is accepted by the marker filter.
     */
    @Override
    public boolean matches(final MarkerEvent value) {
        final Filter<Marker> filter = getMarkerFilter();
        
        for (Marker marker : value.getMarkers()) {
            if ((null != marker) && filter.matches(marker)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Return the marker filter defined for this instance.
     * 
     * @return Filter<Marker> The marker filter; guaranteed not <code>null</code>.
     */
    public final Filter<Marker> getMarkerFilter() {
        return this.markerFilter;
    }
    
    /**
     * The filter to apply to markers.
     */
    private final Filter<Marker> markerFilter;
}
