package oracle.ideimpl.markers.adapters;

import java.lang.reflect.Proxy;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.markers.Marker;
import oracle.ideimpl.markers.MarkerImpl;
import oracle.javatools.data.HashStructure;

public class MarkerToHashStructureAdapterFactory implements AdapterFactory<Marker, HashStructure> {
  public HashStructure adapt(final Marker marker) {
    /**
     * Nothing to adapt for null values.
     */
    if (null == marker) {
      return null;
    }

    /**
     * MarkerImpl is implemented using a dynamic proxy, we need the
     * InvocationHandler to get the HashStructureAdapter which holds
     * the backing hash.
     */
    if (false == Proxy.isProxyClass(marker.getClass())) {
      return null;
    }

    final Object handler = Proxy.getInvocationHandler(marker);

    if (false == (handler instanceof MarkerImpl)) {
      return null;
    }

    return ((MarkerImpl)handler).getHashStructure();
  }
}
