/*
 * Wraps a declared HashStructure in a MarkerJobProviderDescriptor that reads it on demand through
 * one LazyClassAdapter built in the constructor. getMarkerType resolves the "marker-type" class
 * attribute into a MarkerTypeDescriptor. getJobProvider instantiates the "impl" class and, when
 * that instance is a DefaultMarkerJobProvider, also instantiates the "operator" class and sets it
 * on the provider before returning it.
 */
package oracle.ideimpl.markers.adapters;

import javax.ide.util.MetaClass;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.extension.LazyClassAdapter;
import oracle.ide.markers.DefaultMarkerJobProvider;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerJobNodeOperator;
import oracle.ide.markers.MarkerJobProvider;
import oracle.ide.markers.MarkerJobProviderDescriptor;
import oracle.ide.markers.MarkerTypeDescriptor;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

public class HashStructureToMarkerJobProviderDescriptorAdapterFactory
  implements AdapterFactory<HashStructure, MarkerJobProviderDescriptor> {

  public HashStructureToMarkerJobProviderDescriptorAdapterFactory() {
  }

  public MarkerJobProviderDescriptor adapt(final HashStructure hash) {
    if (null == hash) {
      return null;
    }

    // No key is checked here, so a hash without the declared attributes still yields a descriptor,
    // and anything missing only shows up once one of its getters is called.
    return new DeclaredMarkerJobProviderDescriptor(hash);
  }

  private static class DeclaredMarkerJobProviderDescriptor extends HashStructureAdapter
                                                           implements MarkerJobProviderDescriptor {

    private static final String IMPL_ATTR = "impl";
    private static final String MARKER_TYPE_ATTR = "marker-type";
    private static final String OPERATOR_ATTR = "operator";

    private DeclaredMarkerJobProviderDescriptor(final HashStructure hash) {
      super(hash);

      this.lazyLoader = LazyClassAdapter.getInstance(hash);
    }

    public MarkerTypeDescriptor getMarkerType() {
      @SuppressWarnings("unchecked") //Cast okay based on defined descriptor semantics.
      final MetaClass<? extends Marker> metaClass = (MetaClass<? extends Marker>)this.lazyLoader.getMetaClass(MARKER_TYPE_ATTR);

      return MarkerTypeDescriptor.Factory.getMarkerType(metaClass);
    }

    public MarkerJobProvider getJobProvider() {
      // A new provider is created on every call and nothing is cached, so a caller that needs a
      // single provider should keep the result.
      final MarkerJobProvider provider = (MarkerJobProvider)this.lazyLoader.createInstance(MarkerJobProvider.class, IMPL_ATTR);

      /**
       * Configure the DefaultMarkerJobProvider with the specifed operator.
       */
      if (provider instanceof DefaultMarkerJobProvider) {
        final MarkerJobNodeOperator operator =
          (MarkerJobNodeOperator)this.lazyLoader.createInstance(MarkerJobNodeOperator.class, OPERATOR_ATTR);

        // Only a DefaultMarkerJobProvider needs an operator, and a null result from the loader is
        // reported as an IllegalStateException rather than handing back a provider with no
        // operator.
        if (null == operator) {
          throw new IllegalStateException("MarkerJobNodeOperator must not be null");
        }

        ((DefaultMarkerJobProvider)provider).setOperator(operator);
      }

      return provider;
    }

    private LazyClassAdapter lazyLoader;
  }
}
