package oracle.ide.markers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.ElementName;
import javax.ide.util.MetaClass;
import javax.swing.Icon;

import oracle.ide.adapters.AdapterManager;
import oracle.ide.extension.HashStructureHookAggregator;
import oracle.ide.extension.HashStructureHookEvent;
import oracle.ide.extension.HashStructureHookListener;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;

/**
 * Describes a marker type in an extension manifest. For example, 
 * <pre>
 *   &lt;extension id="my.extension" version="1.0"
 *              name="My Extension"&gt;
 *      &lt;hook&gt;
 *          &lt;hash-structure-hook id="marker-type-hook"
 *                  name="http://xmlns.oracle.com/ide/extension!marker-type-hook"&gt;
 *              &lt;?entry hash-structure-key?&gt;
 *              &lt;marker-type class="oracle.ide.markers.SimpleMarkerTypeDescriptor"/&gt;
 *          &lt;/hash-structure-hook&gt;
 *      &lt;/hook&gt;
 *  &lt;/extension&gt;
 * </pre>
 * See {@link #Factory} for a list of supported <i>hash-structure-hook</i> keys.
 * 
 * Note that the extension (element) name is <i>http://xmlns.oracle.com/ide/extension</i>,
 * while the extension id is <i>my.extension</i>.
 * @see    MarkerTypeDescriptor.Factory
 */
public interface MarkerTypeDescriptor {
    /**
     * Name, short label or phrase, of this marker type
     * @return name of this marker type
     */
    String name();

    /**
     * Detailed text description of this marker type
     * @return description
     */
    String description();
    
    /**
     * Indicate whether or not this marker type is persistent
     * @return <i>true</i> if persistent; <i>false</i> if not
     */
    boolean isPersistent();

    /**
     * Get the icon for this marker type
     * @return the icon
     */
    Icon icon();

    /**
     * Get the meta class for this marker type
     * @return the meta class
     */
    MetaClass<? extends Marker> markerClass();

    /**
     * Factory methods to get defined marker types. A {@code MarkerTypeDescriptor} is
     * defined in an IDE extension with the <i>hash-structure-hook</i> key of <i>marker-type</i>:
     * <pre>
     *      &lt;hash-structure-hook id="marker-type-hook"
     *              name="http://xmlns.oracle.com/ide/extension!marker-type-hook"&gt;
     *          &lt;?entry hash-structure-key?&gt;
     *          &lt;marker-type class="oracle.ide.markers.SimpleMarkerTypeDescriptor"/&gt;
     *      &lt;/hash-structure-hook&gt;
     * </pre>
     */
    public static class Factory {
        private static final String MARKER_TYPE_EL_NAME = "marker-type";
        private static final String HOOK_ID = "marker-type-hook";
        private static final ElementName HOOK_NAME = new ElementName("http://xmlns.oracle.com/ide/extension", HOOK_ID);
        private static final Map<MetaClass<? extends Marker>, MarkerTypeDescriptor> DESCRIPTORS =
            new HashMap<MetaClass<? extends Marker>, MarkerTypeDescriptor>();
        private static final HashStructureHookAggregator AGGREGATOR =
            new HashStructureHookAggregator(HOOK_NAME, new HashStructureHookListener() {

            public void elementVisited(HashStructureHookEvent hse) {
                addDescriptors(hse.getNewElementHashStructure());
             }
            public void listenerAttached(HashStructureHookEvent hse) {
                addDescriptors(hse.getCombinedHashStructure());
            }
        });

        private static void addDescriptors(HashStructure hash) {
            if (null == hash) { return; }
            List<Object> list = hash.getAsList(MARKER_TYPE_EL_NAME);
            MarkerTypeDescriptor descriptor;
            for (Object obj : list) {
                descriptor =
                    AdapterManager.Factory.getAdapterManager().adapt(obj, MarkerTypeDescriptor.class);
                if (null != descriptor) { DESCRIPTORS.put(descriptor.markerClass(), descriptor); }
            }
        }
        
        /**
         * Get a list of all defined marker types.
         * @return list of marker types
         */
        public static List<MarkerTypeDescriptor> getMarkerTypes() {
            AGGREGATOR.initialize();
            return new ArrayList<MarkerTypeDescriptor>(DESCRIPTORS.values());
        }

        /**
         * Get marker type descriptor from the given class. 
         * @param markerType type of the marker
         * @return associated marker type descriptor.
         */
        public static MarkerTypeDescriptor getMarkerType(final Class<? extends Marker> markerType) {
            MetaClass<? extends Marker> metaClass = new MetaClass<Marker>(markerType.getClassLoader(), markerType.getName());
            return getMarkerType(metaClass);
        }

        /**
         * Get marker type descriptor from the given meta class. 
         * @param markerType type of the marker
         * @return associated marker type descriptor.
         */
        public static MarkerTypeDescriptor getMarkerType(MetaClass<? extends Marker> markerType) {
            AGGREGATOR.initialize();
            MarkerTypeDescriptor descriptor = DESCRIPTORS.get(markerType);
            if (null != descriptor) { return descriptor; }
            for (MetaClass<? extends Marker> meta : DESCRIPTORS.keySet()) {
                if (ModelUtil.areEqual(meta.getClassName(), markerType.getClassName())) {
                    return getMarkerType(meta);
                }
            }
            return descriptor;
        }
    }
}
