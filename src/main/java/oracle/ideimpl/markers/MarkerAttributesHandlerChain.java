/*
 * Combines the attribute handlers contributed by a marker's type hierarchy into one
 * MarkerAttributesHandler. The nested Factory walks the marker's class order and builds the
 * handler named by each MarkerType annotation. It passes that list to the private constructor,
 * which copies it into a fixed array. Single-value reads ask each handler in array order and stop
 * at the first answer, while map reads, updates and change queries visit every handler and merge
 * the results. HashStructureAdapterFactory exposes the first handler that the AdapterManager can
 * adapt to a HashStructure.
 */
package oracle.ideimpl.markers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerAttributesHandler;
import oracle.ide.markers.MarkerException;
import oracle.ide.markers.annotations.MarkerType;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ClassHierarchy;

public class MarkerAttributesHandlerChain implements MarkerAttributesHandler<Marker>
{
    /**
     * Because the constructor is private, this factory is the only way to build a chain.
     */
    public static class Factory
    {
        @SuppressWarnings("unchecked")
        public static MarkerAttributesHandler newMarkerAttributesHandlerChainFor(Marker marker)
        {
            List<MarkerAttributesHandler> handlers =
                    new ArrayList<MarkerAttributesHandler>();
            // The order returned here becomes the handler order. It decides which handler answers
            // first in getAttribute and whose keys win when maps are merged.
            List<Class<?>> classes = ClassHierarchy.getClassOrder(marker.getClass());
            for (Class<?> cls : classes)
            {
                MarkerType markerType = cls.getAnnotation(MarkerType.class);
                // Classes without a MarkerType annotation contribute no handler.
                if (null == markerType)
                    continue;
                Class<? extends MarkerAttributesHandler> handlerType =
                        markerType.handler();
                if (null == handlerType)
                    continue;
                try
                {
                    // newInstance needs an accessible no-argument constructor. Each annotated
                    // class gets its own new instance, so a handler type named by two classes
                    // appears twice in the chain.
                    handlers.add(handlerType.newInstance());
                }
                catch (Exception e)
                {
                    // A handler that cannot be built is logged and skipped, so the remaining
                    // classes still contribute. If every one fails, the constructor rejects the
                    // resulting empty list.
                    Logger.getAnonymousLogger().log(Level.WARNING,
                                                    "Trying to instantiate marker attributes handler: " +
                                                    handlerType.getName(), e);
                }

            }
            return new MarkerAttributesHandlerChain(handlers);
        }
    }

    private MarkerAttributesHandlerChain(List<MarkerAttributesHandler> handlers)
    {
        // disallow null or empty handler list
        if (null == handlers || true == handlers.isEmpty())
        {
            throw new IllegalArgumentException("Must provide at least one MarkerAttributesHandler " +
                                               "instance");
        }

        // Copying into an array means later changes to the caller's list do not alter the chain.
        this.handlers = handlers.toArray(new MarkerAttributesHandler[handlers.size()]);
    }

    @Override
    public Object getAttribute(Marker marker, String name)
    {
        // The first non-null value wins, so an earlier handler hides the same attribute held by a
        // later one.
        for (MarkerAttributesHandler handler : handlers)
        {
            Object attrValue = handler.getAttribute(marker, name);
            if (null != attrValue)
                return attrValue;
        }
        return null;
    }

    @Override
    public int getAttribute(Marker marker, String name, int defaultVal)
    {
        for (MarkerAttributesHandler handler : handlers)
        {
            int attrValue = handler.getAttribute(marker, name, defaultVal);
            // A handler that returns the default is treated as not having the attribute, and the
            // next handler is asked. Example: with defaultVal 0, handlers answering 0 then 7 give
            // 7, and if all answer 0 the result is 0. The long, float, double and boolean
            // overloads follow the same rule.
            if (defaultVal != attrValue)
                return attrValue;
        }
        return defaultVal;
    }

    @Override
    public long getAttribute(Marker marker, String name, long defaultVal)
    {
        for (MarkerAttributesHandler handler : handlers)
        {
            long attrValue = handler.getAttribute(marker, name, defaultVal);
            if (defaultVal != attrValue)
                return attrValue;
        }
        return defaultVal;
    }

    @Override
    public float getAttribute(Marker marker, String name, float defaultVal)
    {
        for (MarkerAttributesHandler handler : handlers)
        {
            float attrValue = handler.getAttribute(marker, name, defaultVal);
            if (defaultVal != attrValue)
                return attrValue;
        }
        return defaultVal;
    }

    @Override
    public double getAttribute(Marker marker, String name, double defaultVal)
    {
        for (MarkerAttributesHandler handler : handlers)
        {
            double attrValue = handler.getAttribute(marker, name, defaultVal);
            if (defaultVal != attrValue)
                return attrValue;
        }
        return defaultVal;
    }

    @Override
    public boolean getAttribute(Marker marker, String name, boolean defaultVal)
    {
        for (MarkerAttributesHandler handler : handlers)
        {
            boolean attrValue = handler.getAttribute(marker, name, defaultVal);
            if (defaultVal != attrValue)
                return attrValue;
        }
        return defaultVal;
    }

    @Override
    public Map<String, Object> getAttributes(Marker marker)
    {
        Map<String, Object> attrs = new HashMap<String, Object>();
        for (MarkerAttributesHandler handler : handlers)
        {
            // putAll lets a later handler overwrite a key from an earlier one. This is the reverse
            // of getAttribute, where the first handler wins.
            attrs.putAll(handler.getAttributes(marker));
        }
        return attrs;
    }

    @Override
    public Map<String, Object> getAttributes(Marker marker, String ... names)
    {
        Map<String, Object> attrs = new HashMap<String, Object>();
        for (MarkerAttributesHandler handler : handlers)
        {
            // Each handler receives the full names array, and the results merge with the same
            // later-wins rule.
            attrs.putAll(handler.getAttributes(marker, names));
        }
        return attrs;
    }

    @Override
    public Map<String, Object> getAttributes(Marker marker, Map<String, Object> defaults)
    {
        Map<String, Object> attrs = new HashMap<String, Object>();
        for (MarkerAttributesHandler handler : handlers)
        {
            attrs.putAll(handler.getAttributes(marker, defaults));
        }
        return attrs;
    }

    @Override
    public void update(Marker marker, Map<String, Object> attributes, boolean replace)
    {
        // Every handler receives the same map and replace flag. A MarkerException from one handler
        // is reported and the rest still run, so the caller never sees it and some handlers may
        // have applied the update while others did not.
        for (MarkerAttributesHandler handler : handlers)
        {
            try
            {
                handler.update(marker, attributes, replace);
            }
            catch (MarkerException e)
            {
                FeedbackManager.reportException(e);
            }
        }
    }

    @Override
    public Map<String, Object> removedAttributes(Marker marker)
    {
        Map<String, Object> removedAttrs = new HashMap<String, Object>();
        for (MarkerAttributesHandler handler : handlers)
        {
            // The added, removed and modified queries all merge the same way, with later handlers
            // overwriting keys from earlier ones.
            removedAttrs.putAll(handler.removedAttributes(marker));
        }
        return removedAttrs;
    }

    @Override
    public Map<String, Object> addedAttributes(Marker marker)
    {
        Map<String, Object> addedAttrs = new HashMap<String, Object>();
        for (MarkerAttributesHandler handler : handlers)
        {
            addedAttrs.putAll(handler.addedAttributes(marker));
        }
        return addedAttrs;
    }

    @Override
    public Map<String, Object> modifiedAttributes(Marker marker)
    {
        Map<String, Object> modifiedAttrs = new HashMap<String, Object>();
        for (MarkerAttributesHandler handler : handlers)
        {
            modifiedAttrs.putAll(handler.modifiedAttributes(marker));
        }
        return modifiedAttrs;
    }

    private final MarkerAttributesHandler[] handlers;

    public static class HashStructureAdapterFactory
            implements AdapterFactory<MarkerAttributesHandlerChain, HashStructure>
    {
        @Override
        public HashStructure adapt(MarkerAttributesHandlerChain chain)
        {
            // Handlers are tried in chain order and the first one adaptable to HashStructure is
            // returned. Null means none of them could be adapted.
            for (MarkerAttributesHandler handler : chain.handlers)
            {
                HashStructure hash =
                    AdapterManager.Factory.getAdapterManager().adapt(handler, HashStructure.class);
                if (null != hash)
                    return hash;
            }
            return null;
        }
    }
}
