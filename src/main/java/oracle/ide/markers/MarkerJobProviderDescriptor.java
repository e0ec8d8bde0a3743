package oracle.ide.markers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ide.extension.ElementName;

import oracle.ide.adapters.AdapterManager;
import oracle.ide.extension.HashStructureHookAggregator;
import oracle.ide.extension.HashStructureHookEvent;
import oracle.ide.extension.HashStructureHookListener;
import oracle.javatools.data.HashStructure;

/**
 * Describes a job provider in an extension manifest. For example,
 * <pre>
 * &lt;hash-structure-hook id="marker-job-providers-hook"
 *                       name="http://xmlns.oracle.com/ide/extension!marker-job-providers-hook"&gt;
 * &lt;?entry hash-structure-key?&gt;
 *     &lt;provider 
 *          class="oracle.ide.markers.bugs.BugsMarkerJobProviderDescriptor"/&gt;
 * &lt;/hash-structure-hook&gt;
 * </pre>
 */
public interface MarkerJobProviderDescriptor {
    /**
     * Get the type of marker this provider provides.
     * @return the marker type
     */
    MarkerTypeDescriptor getMarkerType();
    /**
     * Get the provider.
     * @return the job provider
     */
    MarkerJobProvider getJobProvider();

    /**
     * Factory for marker job provider descriptors.
     */
    public static class Factory {
        private static final String PROVIDER_EL_NAME = "provider";
        private static final String HOOK_ID = "marker-job-providers-hook";
        private static final ElementName HOOK_NAME = new ElementName("http://xmlns.oracle.com/ide/extension", HOOK_ID);
        private static final CopyOnWriteArrayList<MarkerJobProviderDescriptor> DESCRIPTORS = 
            new CopyOnWriteArrayList<MarkerJobProviderDescriptor>();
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
            List list = hash.getAsList(PROVIDER_EL_NAME);
            if (null == list || list.isEmpty()) { return; }

            MarkerJobProviderDescriptor descriptor;
            for (Object obj : list) {
                descriptor =
                    AdapterManager.Factory.getAdapterManager().adapt(obj, MarkerJobProviderDescriptor.class);
                if (null != descriptor) { DESCRIPTORS.add(descriptor); }
            }
        }

        /**
         * Get the providers, listed in a <i>provider</i> definition. 
         * @return an unmodifiable list of providers
         */
        public static List<MarkerJobProviderDescriptor> getJobProviderDescriptors() {
            AGGREGATOR.initialize();
            return Collections.unmodifiableList(DESCRIPTORS);
        }
    }
}
