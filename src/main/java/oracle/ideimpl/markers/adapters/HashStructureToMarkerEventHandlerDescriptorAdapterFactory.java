package oracle.ideimpl.markers.adapters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ide.util.MetaClass;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.extension.LazyClassAdapter;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerEvent;
import oracle.ide.markers.MarkerEventFilterByEventType;
import oracle.ide.markers.MarkerEventFilterWithMarkerFilter;
import oracle.ide.markers.MarkerEventHandler;
import oracle.ide.markers.MarkerEventType;
import oracle.ideimpl.markers.MarkerEventHandlerDescriptor;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.util.Filter;

/**
 * A (custom) AdapterFactory used to create a MarkerEventHandlerDescriptor
 * from a HashStructure.
 *
 * Adaptation will fail if the HashStructure does not contain a value for the
 * key labeled 'impl' (see HANDLER_IMPL_ATTR below).
 */
public class HashStructureToMarkerEventHandlerDescriptorAdapterFactory
  implements AdapterFactory<HashStructure, MarkerEventHandlerDescriptor> {

  private static final String HANDLER_IMPL_ATTR = "impl";

  private static final String FILTER_IMPL_ATTR = "filter-impl";

  public HashStructureToMarkerEventHandlerDescriptorAdapterFactory() {
    super();
  }

  public MarkerEventHandlerDescriptor adapt(final HashStructure hash) {
    if (null == hash) {
      return null;
    }

    if (false == hash.containsKey(HANDLER_IMPL_ATTR)) {
      return null;
    }

    return new DeclaredMarkerEventHandlerDescriptor(hash);
  }

  private static class DeclaredMarkerEventHandlerDescriptor extends HashStructureAdapter
    implements MarkerEventHandlerDescriptor {

    private static final String NO_MARKER_TYPES_MSG = "At least one marker type must be specified";

    private final LazyClassAdapter lazyLoader;
    private MarkerEventHandler handlerInstance;
    private Filter<MarkerEvent> preFilter;
    private Filter<MarkerEvent> declaredFilter;

    private DeclaredMarkerEventHandlerDescriptor(final HashStructure hash) {
      super(hash);

      this.lazyLoader = LazyClassAdapter.getInstance(hash);
    }

    public MarkerEventHandler getHandler() {
      synchronized (this) {
        if (null == this.handlerInstance) {
          try {
            this.handlerInstance = this.initHandlerInstance();
          }
          catch (final Exception e) {
            FeedbackManager.reportException(e);
          }
        }
      }

      return this.handlerInstance;
    }

    public boolean matches(final MarkerEvent value) {
      synchronized (this) {
        if (null == this.preFilter) {
          this.preFilter = this.initPreFilter();
        }
      }

      /**
       * Check the declared marker types and event types first.
       */
      if (false == this.preFilter.matches(value)) {
        return false;
      }

      synchronized (this) {
        if (null == this.declaredFilter) {
          this.declaredFilter = this.initDeclaredFilter();
        }
      }

      /**
       * Let the user-defined filter do the work.
       */
      return (null != this.declaredFilter) ? this.declaredFilter.matches(value) : false;
    }

    /**
     * Load the MarkerEventHandler instance from the LazyClassAdapter using
     * the property value for HANDLER_IMPL_ATTR.
     */
    @SuppressWarnings("unchecked")
    private MarkerEventHandler initHandlerInstance() {
      return (MarkerEventHandler)this.lazyLoader.createInstance(MarkerEventHandler.class, HANDLER_IMPL_ATTR);
    }

    /**
     * Create the pre-filter which will decide whether the resulting filter will
     * include the clients defined filter.
     */
    private Filter<MarkerEvent> initPreFilter() {
      /**
       * Check the potentially repeated marker type descriptors.
       */
      final List<?> forElements = this._hash.getAsList(HANDLER_FOR_ELMT);

      if (forElements.isEmpty()) {
        throw new IllegalArgumentException(NO_MARKER_TYPES_MSG);
      }

      /**
       * A list of filters for each marker type and optional subtypes.
       */
      final List<Filter<MarkerEvent>> forFilters = new ArrayList<>();

      for (final Object forObject : forElements) {
        if (false == (forObject instanceof HashStructure)) {
          continue;
        }

        final HashStructure forElement = (HashStructure)forObject;

        /**
         * Create the filter which tests whether the marker type applies and
         * optionally test whether all sub types apply.
         */
        final LazyClassAdapter forLoader = LazyClassAdapter.getInstance(forElement);
        final MetaClass<Marker> markerMetaClass = forLoader.getMetaClass(MARKER_TYPE_ATTR);

        final boolean includeSubtypes = forElement.getBoolean(INCLUDE_SUBS_ATTR, INCLUDE_SUBS_DEFAULT);
        final Filter<MarkerEvent> markerTypeFilter = (includeSubtypes) ? MarkerEventFilterWithMarkerFilter
          .filterByMarkerTypeIncludingSubtypes(markerMetaClass)
          : MarkerEventFilterWithMarkerFilter.filterByMarkerTypeExcludingSubtypes(markerMetaClass);

        /**
         * Grab all of the  marker event elements.
         */
        final Set<MarkerEventType> eventTypes = new HashSet<>();
        final List<?> markerEventElements = forElement.getAsList(MARKER_EVENT_ELMT);

        if (null != markerEventElements) {
          for (final Object eventObject : markerEventElements) {
            if (false == (eventObject instanceof HashStructure)) {
              continue;
            }

            final HashStructure markerEventElement = (HashStructure)eventObject;
            eventTypes.add(MarkerEventType.valueOf(markerEventElement.getString(EVENT_TYPE_ATTR)));
          }
        }

        final MarkerEventFilterByEventType eventTypeFilter = new MarkerEventFilterByEventType(
            eventTypes.toArray(new MarkerEventType[eventTypes.size()]));

        final Filter<MarkerEvent> forFilter = Filter.Instances.and(markerTypeFilter, eventTypeFilter);
        forFilters.add(forFilter);
      }

      /**
       * Construct the filter which tests if any of the defined descriptors match.
       */
      switch (forFilters.size()) {
        case 0:
          throw new IllegalArgumentException(NO_MARKER_TYPES_MSG);

        case 1:
          return forFilters.get(0);

        default:
          return Filter.Instances.or(forFilters.toArray(new Filter[forFilters.size()]));
      }
    }

    /**
     * Create the user-defined Filter<MarkerEvent> from FILTER_IMPL_ATTR, if any.
     * The returned filter will navigate the filter itself.
     */
    @SuppressWarnings("unchecked")
    private Filter<MarkerEvent> initDeclaredFilter() {
      /**
       * If the lazy loader returns a nun-null class we are implementing the filter,
       * otherwise, the implementation handles the task of navigating the filter.
       */
      Filter<MarkerEvent> filter = (Filter)this.lazyLoader.createInstance(Filter.class, FILTER_IMPL_ATTR);

      if (null != filter) {
        return filter;
      }

      /**
       * The filter will navigate the filter implementation.
       */
      final String filterImplName = this._hash.getString(FILTER_IMPL_ATTR);
      filter = (null != filterImplName) ? Filter.Instances.acceptsNone() : Filter.Instances.acceptsAll();

      return filter;
    }

    public String getHandlerName() {
      return this._hash.getString(HANDLER_IMPL_ATTR);
    }

    public String getFilterName() {
      return this._hash.getString(FILTER_IMPL_ATTR);
    }

    /**
     * Adhering to the definition in the hashstructure file we find all
     * marker type descriptors for the handler.
     * @return All of the types the handler is registered for.
     */
    public List<String> getMarkerTypeNames() {
      final List<String> markerTypeNames = new ArrayList<>();
      final List<?> forHashes = this._hash.getAsList(HANDLER_FOR_ELMT);

      for (final Object obj : forHashes) {
        if (obj instanceof HashStructure) {
          markerTypeNames.add(((HashStructure)obj).getString(MARKER_TYPE_ATTR));
        }
      }

      return markerTypeNames;
    }

    public List<MarkerEventType> getMarkerEventTypes(final String markerTypeName) {
      /**
       * Ensure this is a registered marker type.
       */
      final List<?> forElements = this._hash.getAsList(HANDLER_FOR_ELMT);

      for (final Object obj : forElements) {
        if (false == (obj instanceof HashStructure)) {
          continue;
        }

        /**
         * Check the marker type.
         */
        final HashStructure forElement = (HashStructure)obj;

        if (false == markerTypeName.equals(forElement.getString(MARKER_TYPE_ATTR))) {
          continue;
        }

        /**
         * If there are no <marker-event/> elements then all types apply.
         */
        final List<?> eventElements = forElement.getAsList(MARKER_EVENT_ELMT);

        switch (null != eventElements ? eventElements.size() : 0) {
          case 0:
            return Arrays.asList(MarkerEventType.values());

          default: {
            final Set<MarkerEventType> eventTypes = new HashSet<>();

            for (final Object eventObject : eventElements) {
              if (false == (eventObject instanceof HashStructure)) {
                continue;
              }

              final String type = ((HashStructure)eventObject).getString(EVENT_TYPE_ATTR);
              eventTypes.add(MarkerEventType.valueOf(type));
            }

            return new ArrayList<>(eventTypes);
          }
        }
      }

      return Collections.emptyList();
    }

    public boolean includesSubtypes(final String markerTypeName) {
      /**
       * Ensure this is a registered marker type.
       */
      final List<?> forElements = this._hash.getAsList(HANDLER_FOR_ELMT);

      for (final Object obj : forElements) {
        if (false == (obj instanceof HashStructure)) {
          continue;
        }

        /**
         * Check the marker type.
         */
        final HashStructure forElement = (HashStructure)obj;

        if (false == markerTypeName.equals(forElement.getString(MARKER_TYPE_ATTR))) {
          continue;
        }

        return forElement.getBoolean(INCLUDE_SUBS_ATTR, INCLUDE_SUBS_DEFAULT);
      }

      /**
       * Not defining the type is tantamount to disallowing them.
       */
      return false;
    }
  }

  private static final String HANDLER_FOR_ELMT = "for";
  private static final String MARKER_TYPE_ATTR = "marker-type";
  private static final String INCLUDE_SUBS_ATTR = "include-subtypes";
  private static final String MARKER_EVENT_ELMT = "marker-event";
  private static final String EVENT_TYPE_ATTR = "type";

  private static final boolean INCLUDE_SUBS_DEFAULT = false;
}
