package oracle.ide.markers;

import javax.ide.util.MetaClass;

import oracle.ide.feedback.FeedbackManager;
import oracle.javatools.util.Filter;

/**
 * Filter that matches markers of a given (meta) type, or markers implementing a given type
 * interface.
 * <p/>
 * For example to match a <i>tag bundle marker</i> named <i>oracle.ide.markers.TagBundleMarker</i>
 * <pre>
    MetaClass<Marker> tagBundleType =
        MetaClassFactory.getDescriptor(TagBundleMarker.class.getName());
    Filter<Marker> markerFilter = new MarkerTypeFilter(tagBundleType, false);
 * </pre>
 * @see Marker
 */
public class MarkerTypeFilter implements Filter<Marker> {
    private final MetaClass<? extends Marker> markerMetaClass;
    private Class<? extends Marker> markerType;
    private final boolean includeSubtypes;

    /**
     * Instantiate a filter that either matches markers of a given type, and any additional
     * subtypes, or just marker implementations of a given type.
     * @param markerType marker type
     * @param includeSubtypes <i>true</i> to match primary and subtypes; <i>false</i> to match just
     * instances whose interfaces match the given marker type
     */
    public MarkerTypeFilter(Class<? extends Marker> markerType, boolean includeSubtypes) {
        super();
        if (markerType == null) {
            throw new IllegalArgumentException("Marker type must not be null");
        }
        this.markerType = markerType;
        this.includeSubtypes = includeSubtypes;
        markerMetaClass = null;
    }

    /**
     * Instantiate a filter that either matches markers of a given meta type, and any additional
     * subtypes, or just marker implementations of a given meta type.
     * @param markerType marker meta type
     * @param includeSubtypes <i>true</i> to match primary and subtypes; <i>false</i> to match just
     * instances whose interfaces match the given marker type
     */
    public MarkerTypeFilter(MetaClass<? extends Marker> markerType, boolean includeSubtypes) {
        super();
        if (null == markerType) {
            throw new IllegalArgumentException("Marker type must not be null");
        }
        this.markerMetaClass = markerType;
        this.includeSubtypes = includeSubtypes;
    }

    /**
     * {@inheritDoc}
     */
    public boolean matches(Marker marker) {
        if (null == this.markerType) {
            try {
                this.markerType = markerMetaClass.toClass();
            } catch (ClassNotFoundException e) {
                FeedbackManager.reportException(e);
                return false;
            }
        }
        if (!markerType.isInstance(marker)) { return false; }
        if (!includeSubtypes) {
            Class<?>[] interfaces = marker.getClass().getInterfaces();
            for (Class<?> iface : interfaces) {
                if (iface.equals(this.markerType)) { return true;}
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        final String typeName = (null != markerType) ? markerType.getName() : markerMetaClass.getClassName();
        return getClass().getSimpleName() + "/" + typeName;
    }
}
