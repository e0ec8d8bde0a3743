/*
 * Stores a marker's attributes in a name-to-value map and answers typed reads, default-filled
 * reads and change queries about the last update. Reads fall back to a no-argument method on the
 * marker's adapted class whose name matches the attribute, using its MarkerAttribute default
 * converted to that method's return type. Calling update snapshots the public attributes into
 * oldAttrs, so removedAttributes, addedAttributes and modifiedAttributes report on the most recent
 * update only. Writes go through AttributeHandler, which accepts only the value classes in
 * MAP_ATTR_TYPES plus an event list. The nested adapter factory turns the full map, private keys
 * included, into a HashStructure by calling its typed put methods through reflection.
 */
package oracle.ideimpl.markers;

import java.lang.reflect.Method;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.adapters.AdapterFactory;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerAttributesHandler;
import oracle.ide.markers.MarkerException;
import oracle.ide.markers.annotations.MarkerAttribute;
import oracle.ide.util.NameValuePair;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.ModelUtil;

/**
 * One instance belongs to one marker's attribute state; the marker argument on each method is used
 * only to find accessor methods, never to hold values.
 */
public class RootMarkerAttributesHandler implements MarkerAttributesHandler<Marker> {

    /**
     * Keys in PRIVATE_ATTRS are stored in attrs but hidden from getAttributes and kept across a
     * replacing update.
     */
    private static final String ATTR_ID = "id";
    private static final String ATTR_TIMESTAMP = "timestamp";
    private static final String ATTR_LAST_UPDATED = "lastUpdated";
    private static final String ATTR_MARKABLE_URL = "markableURL";
    private static final String ATTR_TYPE = "type";
    /**
     * The three event keys are used only inside the per-event HashStructure built by
     * hashStructureFor, never as top-level keys in attrs.
     */
    private static final String ATTR_EVENT_ID = "event-id";
    private static final String ATTR_EVENT_DESC = "event-description";
    private static final String ATTR_EVENT_TIMESTAMP = "event-timestamp";
    private static final String ATTR_EVENTS = "events";

    private static final String[] PRIVATE_ATTRS = new String[] { ATTR_ID, ATTR_TIMESTAMP, ATTR_LAST_UPDATED,
                                                                 ATTR_MARKABLE_URL, ATTR_TYPE, ATTR_EVENTS };

    /**
     * Keyed by the exact runtime class of a value; the pair holds the suffix for a HashStructure
     * put method and that method's second parameter type, so Integer maps to putInt(String, int).
     */
    private static final Map<Class<?>, NameValuePair<Class<?>>> MAP_ATTR_TYPES = new HashMap<Class<?>, NameValuePair<Class<?>>>();
    static {
        MAP_ATTR_TYPES.put(String.class, new NameValuePair<Class<?>>("String", String.class));
        MAP_ATTR_TYPES.put(Integer.class, new NameValuePair<Class<?>>("Int", int.class));
        MAP_ATTR_TYPES.put(Long.class, new NameValuePair<Class<?>>("Long", long.class));
        MAP_ATTR_TYPES.put(Float.class, new NameValuePair<Class<?>>("Float", float.class));
        MAP_ATTR_TYPES.put(Double.class, new NameValuePair<Class<?>>("Double", double.class));
        MAP_ATTR_TYPES.put(Boolean.class, new NameValuePair<Class<?>>("Boolean", boolean.class));
        MAP_ATTR_TYPES.put(URL.class, new NameValuePair<Class<?>>("URL", URL.class));
    }

    /**
     * MessageFormat pattern: with the suffix "Long" it yields "putLong".
     */
    private final static String PUT_METHOD_NAME_FMT = "put{0}";
    /**
     * Argument 0 is the attribute name and argument 1 is the rejected class name.
     */
    private final static String INVALID_ATTR_TYPE_MSG = "Invalid attribute type: {1}, for attribute: {0}";

    /**
     * Cache of accessor methods keyed first by adapted marker class and then by attribute name,
     * filled lazily by getAccessorMethod.
     */
    private final static Map<Class<?>, Map<String, Method>> ATTRIBUTE_ACCESSORS_BY_CLASS_AND_NAME =
        new HashMap<Class<?>, Map<String, Method>>();

    /**
     * Returns the public no-argument method named exactly like the attribute, caching it per class
     * so later reads skip the reflective lookup.
     */
    private static Method getAccessorMethod(final Marker marker, final String name) throws NoSuchMethodException {
        final Class<? extends Marker> markerClass = getClass(marker);
        Map<String, Method> methodMap = ATTRIBUTE_ACCESSORS_BY_CLASS_AND_NAME.get(markerClass);
        if (null == methodMap) {
            methodMap = new HashMap<String, Method>();
            ATTRIBUTE_ACCESSORS_BY_CLASS_AND_NAME.put(markerClass, methodMap);
        }
        Method accessor = methodMap.get(name);
        if (null == accessor) {
            // A null parameter-type array asks for the no-argument overload; if none exists
            // NoSuchMethodException propagates and nothing is cached for that name.
            accessor = markerClass.getMethod(name, (Class<?>[])null);
            methodMap.put(name, accessor);
        }
        return accessor;
    }

    /**
     * The Class used for accessor lookup is whatever the AdapterManager adapts the marker to, not
     * necessarily marker.getClass().
     */
    private static Class<? extends Marker> getClass(Marker marker) {
        return AdapterManager.Factory.getAdapterManager().adapt(marker, Class.class);
    }

    /**
     * Holds every attribute, private ones included; update and clear replace or refill it.
     */
    private Map<String, Object> attrs = new HashMap<String, Object>();

    /**
     * Returns the stored value; only when it is absent or null does it derive one from the
     * marker's accessor method.
     */
    public Object getAttribute(Marker marker, String name) {
        Object value = this.attrs.get(name);
        if (null == value) {
            try {
                // A missing accessor leaves value null, so an attribute that is neither stored nor
                // declared reads as null.
                final Method method = getAccessorMethod(marker, name);
                final MarkerAttribute annotation = method.getAnnotation(MarkerAttribute.class);
                // An empty default declares nothing, except for a String attribute.
                if (null != annotation
                    && (false == annotation.defaultValue().isEmpty() || String.class == method.getReturnType())) {
                    value = annotation.defaultValue();
                }
                // Runs even without the annotation, so an undeclared default becomes 0, 0L, 0.0,
                // 0F or false for primitive or boxed numeric and boolean return types; for example
                // a long accessor whose default is "5" yields Long 5.
                value = translateValue(value, method.getReturnType());
            } catch (NoSuchMethodException e) {
                // No need to stack trace here b/c this is a normal situation when the user-class
                // does not define the particular attribute
            }
        }
        return value;
    }

    /**
     * The typed overloads read only the stored map, with no accessor fallback; any stored Number
     * is narrowed or widened, so a stored Long 7 read as int gives 7.
     */
    public int getAttribute(Marker marker, String name, int defaultVal) {
        final Object value = attrs.get(name);
        if (true == value instanceof Number) {
            return ((Number)value).intValue();
        }
        return defaultVal;
    }

    public long getAttribute(Marker marker, String name, long defaultVal) {
        final Object value = attrs.get(name);
        if (true == value instanceof Number) {
            return ((Number)value).longValue();
        }
        return defaultVal;
    }

    public float getAttribute(Marker marker, String name, float defaultVal) {
        final Object value = attrs.get(name);
        if (true == value instanceof Number) {
            return ((Number)value).floatValue();
        }
        return defaultVal;
    }

    public double getAttribute(Marker marker, String name, double defaultVal) {
        final Object value = attrs.get(name);
        if (true == value instanceof Number) {
            return ((Number)value).doubleValue();
        }
        return defaultVal;
    }

    /**
     * Only an actual Boolean counts; a stored String "true" returns defaultVal.
     */
    public boolean getAttribute(Marker marker, String name, boolean defaultVal) {
        final Object value = attrs.get(name);
        if (true == value instanceof Boolean) {
            return (Boolean)value;
        }
        return defaultVal;
    }

    /**
     * Returns a copy of all stored attributes minus the private keys, so callers cannot change the
     * handler's map through it.
     */
    public Map<String, Object> getAttributes(final Marker marker) {
        Map<String, Object> attributes = new HashMap<String, Object>(this.attrs);
        for (String attrName : PRIVATE_ATTRS) {
            attributes.remove(attrName);
        }
        return attributes;
    }

    /**
     * Every requested name becomes a key, with a null value when getAttribute finds nothing.
     */
    public Map<String, Object> getAttributes(final Marker marker, final String... names) {
        final Map<String, Object> values = new HashMap<String, Object>();
        for (String name : names) {
            values.put(name, this.getAttribute(marker, name));
        }
        return values;
    }

    /**
     * With defaults, the result has exactly the keys of defaults, each taking the handler's value
     * when non-null and otherwise the supplied default; for example defaults {"a": 1} with no
     * stored or declared "a" yields {"a": 1}.
     */
    public Map<String, Object> getAttributes(final Marker marker, final Map<String, Object> defaults) {
        if (defaults == null || defaults.isEmpty()) {
            return this.getAttributes(marker);
        }
        Map<String, Object> attrs = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            final Object value = this.getAttribute(marker, entry.getKey());
            attrs.put(entry.getKey(), (null != value) ? value : entry.getValue());
        }
        return attrs;
    }

    /**
     * Snapshot of the public attributes taken at the start of the latest update; null until update
     * has been called.
     */
    private Map<String, Object> oldAttrs;

    /**
     * Snapshots first so the change queries compare against the state before this call; replace
     * drops every public attribute before the new entries are applied.
     */
    public void update(final Marker marker, final Map<String, Object> attributes, final boolean replace) throws MarkerException {
        this.oldAttrs = this.getAttributes(marker);
        if (replace) {
            this.clear();
        }
        // lastUpdated is stamped on every update, even when the attributes map is empty.
        this.attrs.put(ATTR_LAST_UPDATED, System.currentTimeMillis());
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            final String attrName = entry.getKey();
            final Object attrValue = entry.getValue();
            AttributeHandler handler = null;
            try {
                // Only the key "events" matches a named handler; valueOf throws for every other
                // name, which routes it to DEFAULT.
                handler = AttributeHandler.valueOf(attrName);
            } catch (Exception e) {
                handler = AttributeHandler.DEFAULT;
            }
            // A handler exception propagates, leaving entries already applied in place, while
            // oldAttrs keeps the pre-update snapshot.
            handler.setAttribute(this.attrs, attrName, attrValue);
        }
    }

    /**
     * Returns, with their old values, keys present before the last update that are no longer
     * public attributes.
     */
    public Map<String, Object> removedAttributes(final Marker marker) {
        // An absent snapshot yields an empty map, and so does an empty one, which has nothing to
        // remove or modify.
        if (this.oldAttrs == null || this.oldAttrs.isEmpty()) {
            return Collections.emptyMap();
        }
        Set<String> oldKeys = new HashSet<String>(this.oldAttrs.keySet());
        Set<String> newKeys = new HashSet<String>(this.getAttributes(marker).keySet());
        oldKeys.removeAll(newKeys);

        Map<String, Object> removed = new HashMap<String, Object>();
        for (String key : oldKeys) {
            removed.put(key, this.oldAttrs.get(key));
        }
        return removed;
    }

    /**
     * Returns, with their current values, public keys that did not exist in the snapshot.
     */
    public Map<String, Object> addedAttributes(final Marker marker) {
        if (this.oldAttrs == null) {
            return Collections.emptyMap();
        }
        final Map<String, Object> attrs = this.getAttributes(marker);
        Set<String> newKeys = new HashSet<String>(attrs.keySet());
        Set<String> oldKeys = new HashSet<String>(this.oldAttrs.keySet());
        newKeys.removeAll(oldKeys);

        final Map<String, Object> added = new HashMap<String, Object>();
        for (String key : newKeys) {
            added.put(key, attrs.get(key));
        }
        return added;
    }

    /**
     * Returns, with their old values, keys present both before and after whose values differ
     * according to ModelUtil.areDifferent.
     */
    public Map<String, Object> modifiedAttributes(final Marker marker) {
        if (this.oldAttrs == null || this.oldAttrs.isEmpty()) {
            return Collections.emptyMap();
        }
        final Map<String, Object> newAttrs = this.getAttributes(marker);
        Set<String> oldKeys = new HashSet<String>(this.oldAttrs.keySet());
        Set<String> newKeys = new HashSet<String>(newAttrs.keySet());
        oldKeys.retainAll(newKeys);

        final Map<String, Object> modified = new HashMap<String, Object>();
        for (String key : oldKeys) {
            final Object oldValue = this.oldAttrs.get(key);
            final Object newValue = newAttrs.get(key);
            if (ModelUtil.areDifferent(oldValue, newValue)) {
                modified.put(key, oldValue);
            }
        }
        return modified;
    }

    /**
     * Each constant writes one value into the given map; the constant chosen by name in update
     * decides the validation applied.
     */
    private enum AttributeHandler {
        events {
            @Override
            @SuppressWarnings("unchecked")
            public void setAttribute(final Map<String, Object> attrs, final String attrName, final Object attrValue) throws MarkerException {
                // Guards against this constant being used for any key other than "events".
                if (false == this.name().equals(attrName)) {
                    throw new MarkerException("Cannot set attribute: " + attrName);
                }
                if (null == attrValue) {
                    attrs.remove(attrName);
                    return;
                }
                // The value must be a Collection; only its Marker.EventDescription elements are
                // copied into a new list, and other elements are silently dropped.
                if (false == attrValue instanceof Collection) {
                    throw new MarkerException(MessageFormat.format(INVALID_ATTR_TYPE_MSG, attrName, attrValue.getClass().getName()));
                }
                final List<Marker.EventDescription> list = new ArrayList<Marker.EventDescription>();
                for (Object obj : (Collection<Object>)attrValue) {
                    if (true == obj instanceof Marker.EventDescription) {
                        list.add((Marker.EventDescription)obj);
                    }
                }
                attrs.put(attrName, list);
            }
        },
        /**
         * Removes the attribute for a null value, and otherwise accepts a value only if its exact
         * class is a key of MAP_ATTR_TYPES, so a subclass or an unlisted type such as Short is
         * rejected with MarkerException.
         */
        DEFAULT {
            @Override
            public void setAttribute(Map<String, Object> attrs, final String attrName, final Object attrValue) throws MarkerException {
                if (null == attrValue) {
                    attrs.remove(attrName);
                    return;
                }
                final Class valClass = attrValue.getClass();
                final NameValuePair<Class<?>> pair = MAP_ATTR_TYPES.get(valClass);
                if (pair == null) {
                    throw new MarkerException(MessageFormat.format(INVALID_ATTR_TYPE_MSG, attrName, valClass.getName()));
                }
                attrs.put(attrName, attrValue);
            }
        };

        /**
         * Both constants override this; the base body does nothing.
         */
        public void setAttribute(Map<String, Object> attrs, final String attrName, final Object attrValue) throws MarkerException {
        }
    }

    /**
     * Converts a value to the return type of the marker's accessor named name; if the lookup or
     * conversion fails the value is returned unchanged.
     */
    private static Object translateValue(final Marker marker, Object value, final String name) {
        try {
            Method method = getClass(marker).getMethod(name, (Class<?>[])null);
            final Class<?> type = method.getReturnType();
            return translateValue(value, type);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Converts by parsing String.valueOf(value), so a String "42" and an Integer 42 both become
     * Integer 42 for an int type; other types pass through untouched.
     */
    private static Object translateValue(Object value, final Class<?> type) {
        if (Long.class.isAssignableFrom(type) || long.class.isAssignableFrom(type)) {
            // A null value becomes the zero of the numeric type, or false for boolean types,
            // instead of null.
            return (null != value) ? Long.valueOf(String.valueOf(value)) : 0L;
        } else if (Integer.class.isAssignableFrom(type) || int.class.isAssignableFrom(type)) {
            return (null != value) ? Integer.valueOf(String.valueOf(value)) : 0;
        } else if (Double.class.isAssignableFrom(type) || double.class.isAssignableFrom(type)) {
            return (null != value) ? Double.valueOf(String.valueOf(value)) : 0.0;
        } else if (Float.class.isAssignableFrom(type) || float.class.isAssignableFrom(type)) {
            return (null != value) ? Float.valueOf(String.valueOf(value)) : 0F;
        } else if (Boolean.class.isAssignableFrom(type) || boolean.class.isAssignableFrom(type)) {
            return (null != value) ? Boolean.valueOf(String.valueOf(value)) : false;
        } else {
            return value;
        }
    }

    /**
     * Convert a HashStructure to a map
     */
    private Map<String, Object> hashStructureToMap(final Marker marker, final HashStructure hash) {
        // Each value is converted through the marker's accessor return type, so a stored String
        // "3" becomes Integer 3 when the accessor returns int.
        if (hash == null) {
            return Collections.emptyMap();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        for (String key : hash.keySet()) {
            map.put(key, translateValue(marker, hash.getObject(key), key));
        }
        return map;
    }

    /**
     * Clear all attributes except for the pre-defined system attributes.
     */
    private void clear() {
        // Private keys are copied even when absent, so they stay in the new map with null values;
        // the adapter factory skips null values when building a HashStructure.
        final Map<String, Object> cleared = new HashMap<String, Object>();
        for (String privateAttr : PRIVATE_ATTRS) {
            cleared.put(privateAttr, attrs.get(privateAttr));
        }
        this.attrs = cleared;
    }

    /**
     * Builds the stored form of one event under the event-id, event-description and
     * event-timestamp keys; a null event gives null.
     */
    private static HashStructure hashStructureFor(final Marker.EventDescription event) {

        if (null == event) {
            return null;
        }

        final HashStructure hash = HashStructure.newInstance();
        hash.putString(ATTR_EVENT_ID, event.getId());
        hash.putString(ATTR_EVENT_DESC, event.getDescription());
        hash.putLong(ATTR_EVENT_TIMESTAMP, event.getTimestamp());

        return hash;
    }

    /**
     * Serializes every non-null entry of the handler's map, private attributes included, into a
     * new HashStructure.
     */
    public static class HashStructureAdapterFactory implements AdapterFactory<RootMarkerAttributesHandler, HashStructure> {
        public HashStructure adapt(final RootMarkerAttributesHandler handler) {
            final HashStructure hash = HashStructure.newInstance();
            for (Map.Entry<String, Object> attr : handler.attrs.entrySet()) {
                final Object value = attr.getValue();
                if (null == value) {
                    continue;
                }
                // Lookup is by exact value class, matching the classes DEFAULT accepted when the
                // value was written.
                final NameValuePair<Class<?>> pair = MAP_ATTR_TYPES.get(value.getClass());
                if (null == pair) {
                    // Unlisted value types are dropped unless the key is "events" and the value is
                    // iterable, in which case each event becomes a nested HashStructure in a
                    // ListStructure.
                    if (ATTR_EVENTS.equals(attr.getKey()) && attr.getValue() instanceof Iterable<?>) {
                        addEvents(hash, attr);
                    }
                    continue;
                }
                final String methodName = MessageFormat.format(PUT_METHOD_NAME_FMT, pair.getName());
                // The parameter type comes from the pair, so putInt is looked up with int.class;
                // Method.invoke then unboxes the Integer value.
                final Class<?>[] argTypes = new Class<?>[] { String.class, pair.getValue() };
                try {
                    final Method putMethod = HashStructure.class.getMethod(methodName, argTypes);
                    putMethod.invoke(hash, attr.getKey(), attr.getValue());
                } catch (Exception e) {
                    // A failing put is logged as a warning and that attribute is left out of the
                    // result, without stopping the loop.
                    Logger.getAnonymousLogger().log(Level.WARNING, e.getMessage());
                }
            }
            return hash;
        }
        /**
         * Non-event elements are skipped, so the stored list can be shorter than the attribute's
         * collection.
         */
        @SuppressWarnings("unchecked")
        private void addEvents(final HashStructure hash, Map.Entry<String, Object> attr) {
            final ListStructure list = ListStructure.newInstance();
            for (Object obj : ((Iterable<Object>)attr.getValue())) {
                if (obj instanceof Marker.EventDescription) {
                    list.add(hashStructureFor((Marker.EventDescription)obj));
                }
            }
            hash.putListStructure(attr.getKey(), list);
        }
    }
}
