/*
 * Backs a marker proxy. As its InvocationHandler, it receives calls made on the proxy and stores
 * attributes through a MarkerAttributesHandlerChain built from the proxy's type. Construction
 * fixes the id, creation time, type and a copy of the context. initialize must then be given the
 * proxy, so that the chain exists and the id, timestamp and type attributes are written. Once a
 * markable is attached, each update is validated against MarkerAttribute annotations and written
 * to a lazily found MarkerStore. Labels, icons, fix availability and the type lookup for proxies
 * come from adapters registered with the AdapterManager.
 */
package oracle.ideimpl.markers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.adapters.AdapterFactory;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerAttributesHandler;
import oracle.ide.markers.MarkerException;
import oracle.ide.markers.annotations.MarkerAttribute;
import oracle.ide.model.IconProvider;
import oracle.ide.model.LabelProvider;
import oracle.javatools.data.HashStructure;
import oracle.javatools.status.Issue;
import oracle.javatools.util.Filter;
import oracle.javatools.util.ModelUtil;

public final class MarkerImpl implements Marker, InvocationHandler
{

    /**
     * The id is a random UUID string and the timestamp is the creation time in milliseconds. Both
     * are final, feed the initial attributes, and the id alone decides equality.
     */
    public MarkerImpl(Class<? extends Marker> type,
                      Context context)
    {
        this.context = copyContext(context);
        this.type = type;
        this.id = UUID.randomUUID().toString();
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Must run before any attribute method, since attrHandler stays null until then. The chain is
     * built from the proxy's class hierarchy rather than MarkerImpl's, so its handlers follow the
     * marker type.
     */
    public void initialize(Marker proxy) throws MarkerException
    {
        this.proxy = proxy;
        this.attrHandler =
            MarkerAttributesHandlerChain.Factory.newMarkerAttributesHandlerChainFor(proxy);

        Map<String, Object> initialAttrs = new HashMap<String, Object>();
        initialAttrs.put(ATTR_ID, this.id);
        initialAttrs.put(ATTR_TIMESTAMP, this.timestamp);
        initialAttrs.put(ATTR_TYPE, this.type.getName());

        // REPLACE_ALL passes true as the replace flag, so these three values form the handlers'
        // starting state. This write does not go through validate.
        this.attrHandler.update(this.proxy, initialAttrs, REPLACE_ALL);
    }

    @Override
    public synchronized Object getAttribute(String name)
    {
        return this.attrHandler.getAttribute(this.proxy, name);
    }

    @Override
    public synchronized int getAttribute(String name, int defaultVal)
    {
        return this.attrHandler.getAttribute(this.proxy, name, defaultVal);
    }

    @Override
    public synchronized long getAttribute(String name, long defaultVal)
    {
        return this.attrHandler.getAttribute(this.proxy, name, defaultVal);
    }

    @Override
    public synchronized float getAttribute(String name, float defaultVal)
    {
        return this.attrHandler.getAttribute(this.proxy, name, defaultVal);
    }

    @Override
    public synchronized double getAttribute(String name, double defaultVal)
    {
        return this.attrHandler.getAttribute(this.proxy, name, defaultVal);
    }

    @Override
    public synchronized boolean getAttribute(String name, boolean defaultVal)
    {
        return this.attrHandler.getAttribute(this.proxy, name, defaultVal);
    }

    @Override
    public synchronized Map<String, Object> getAttributes()
    {
        return this.attrHandler.getAttributes(this.proxy);
    }

    @Override
    public Map<String, Object> getAttributes(String... names)
    {
        if (names == null)
            throw new IllegalArgumentException(MessageFormat.format(ARG_MUST_NOT_BE_NULL_MSG, STR_ATTR_NAMES));
        return this.attrHandler.getAttributes(this.proxy, names);
    }

    @Override
    public Map<String, Object> getAttributes(Map<String, Object> defaults)
    {
        return this.attrHandler.getAttributes(this.proxy, defaults);
    }

    @Override
    public synchronized long timestamp()
    {
        return this.timestamp;
    }

    @Override
    public synchronized String id()
    {
        return this.id;
    }

    @Override
    public synchronized Markable markable() throws MarkerException
    {
        // the marker does not have to define the markable
        if (this.markable != null)
            return this.markable;
        return null;
    }

    @Override
    public void delete() throws MarkerException
    {
        // a marker can only be deleted through its markable
        Markable markable = markable();
        if (null == markable)
        {
            throw new MarkerException("Unable to delete: no markable");
        }
        // The proxy, not this object, is passed to the markable. The deleted flag is set only if
        // removal returns without throwing, and after that update rejects every change.
        markable.removeMarkers(this.proxy);
        this.deleted.set(true);
    }

    @Override
    public boolean isDeleted()
    {
        return this.deleted.get();
    }

    @Override
    public String getShortLabel()
    {
        String shortLabel = null;
        LabelProvider<Marker> provider = getLabelProvider(this.proxy);
        if (null != provider)
            shortLabel = provider.labelFor(this.proxy, LabelProvider.SHORT_LABEL);

        // Falls back to the type's simple name when there is no provider or the label has no
        // length. For example, a type FooMarker gives "FooMarker".
        return ModelUtil.hasLength(shortLabel) ? shortLabel : this.type.getSimpleName();
    }

    @Override
    public String getLongLabel()
    {
        LabelProvider<Marker> provider = getLabelProvider(this.proxy);
        // With no provider, the long label and tooltip are empty strings and the icon is null.
        return (provider != null) ? provider.labelFor(this.proxy, LabelProvider.LONG_LABEL) : "";
    }

    @Override
    public Icon getIcon()
    {
        IconProvider<Marker> provider = getIconProvider(this.proxy);
        return (provider != null) ? provider.iconFor(this.proxy, IconProvider._16_X_16, true) : null;
    }

    @Override
    public String getToolTipText()
    {
        LabelProvider<Marker> provider = getLabelProvider(this.proxy);
        return (provider != null) ? provider.labelFor(this.proxy, LabelProvider.TOOLTIP) : "";
    }

    @Override
    public synchronized void setMarkable(Markable markable) throws MarkerException
    {
        if (markable == null)
            throw new IllegalArgumentException("Markable instance must not be null!");

        // Setting an equal markable again is allowed, but a different one is refused, so a marker
        // stays with its first markable.
        if (this.markable != null && !this.markable.equals(markable))
            throw new MarkerException(new IllegalStateException(ALREADY_MARKABLE_MSG));
        this.markable = markable;

        Map<String, Object> updates = new HashMap<String, Object>();
        updates.put(ATTR_MARKABLE_URL, markable.getUrl());
        // This write goes straight to the handlers with UPDATE_ONLY, bypassing the store and
        // validation steps in update. Validation of the full attribute set runs afterwards, and if
        // it throws, the markable and its URL remain set.
        this.attrHandler.update(this.proxy, updates, UPDATE_ONLY);//validated below

        validate(getAttributes());
    }

    /**
     * Calls on the proxy arrive here. Methods MarkerImpl implements run on this object. For other
     * methods, Method.invoke throws because this object is not an instance of the declaring
     * interface. The catch block then treats a MarkerAttribute-annotated method as a getter when
     * it has no arguments, and as a setter of its first argument otherwise.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
        throws Throwable
    {
        try
        {
            synchronized (this)
            {
                // Records the proxy on the first call if initialize has not already done so.
                if (null == this.proxy && proxy instanceof Marker)
                    this.proxy = (Marker)proxy;
            }
            return method.invoke(MarkerImpl.this, args);
        }
        catch (InvocationTargetException e)
        {
            // Unwrapping means the caller sees the exception the target method itself threw.
            throw e.getCause();
        }
        catch (Exception e)
        {
            // check if it is an attribute
            MarkerAttribute attribute = method.getAnnotation(MarkerAttribute.class);
            if (attribute != null)
            {
                if ((args == null) || (args.length == 0))
                    return getAttribute(method.getName());
                try
                {
                    // The setter goes through update, so the deleted check and, for attached
                    // markers, validation and the store write all apply. Any arguments after the
                    // first are ignored.
                    setAttribute(method.getName(), args[0]);
                }
                catch (MarkerException mex)
                {
                    // rethrow wrapped in an InvocationTargetException
                    throw new InvocationTargetException(mex);
                }
            }
            else
            {
                // A method without the annotation that cannot be dispatched is reported, and the
                // call returns null.
                FeedbackManager.reportException("Trying to invoke " + method.getName(), e);
            }
            return null;
        }
    }

    @Override
    public synchronized long lastUpdated()
    {
        // Until a lastUpdated attribute is stored, this returns the creation timestamp.
        return this.attrHandler.getAttribute(this.proxy, ATTR_LAST_UPDATED, timestamp());
    }

    @Override
    public synchronized void update(Map<String, Object> attributes, boolean replace) throws MarkerException
    {
        if (true == isDeleted())
        {
            throw new MarkerException(new IllegalStateException(DELETED_MSG));
        }
        // markers attached to a markable are validated and
        // written back to the marker store
        MarkerStore store = null;
        // Only attached markers are validated and written to the store. The store lookup and
        // validation happen before the write, so a failure leaves the attributes unchanged.
        if (null != markable())
        {
            store = getMarkerStore();
            if (null == store)
                throw new MarkerException("Unable to access marker store");
            validate(attributes);
        }
        this.attrHandler.update(this.proxy, attributes, replace);
        // The store is told only after the handlers are updated, so it sees the new values.
        if (null != store)
            store.updateMarkers(this.proxy);
    }

    @Override
    public synchronized Map<String, Object> removedAttributes()
    {
        return this.attrHandler.removedAttributes(this.proxy);
    }

    @Override
    public synchronized Map<String, Object> addedAttributes()
    {
        return this.attrHandler.addedAttributes(this.proxy);
    }

    @Override
    public synchronized Map<String, Object> modifiedAttributes()
    {
        return this.attrHandler.modifiedAttributes(this.proxy);
    }

    private void setAttribute(String name, Object value) throws MarkerException
    {
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put(name, value);
        update(attributes, UPDATE_ONLY);
    }

    private MarkerStore getMarkerStore()
    {
        // The store is cached after a successful lookup, and a null result is looked up again on
        // the next call. The lookup uses the current markable field, so a call before setMarkable
        // passes null to the factory.
        if (null == this.store)
            this.store = MarkerStore.Factory.getMarkerStore(markable);
        return this.store;
    }

    private void validate(Map<String, Object> attributes) throws MarkerException
    {
        // The update is rejected if it names any read-only attribute, even one whose value would
        // not change.
        Set<MarkerAttribute> readOnlyAttrs = getAttributeDescriptions(new ReadOnlyAttributeFilter());
        for (MarkerAttribute attr : readOnlyAttrs)
        {
            if (attributes.containsKey(attr.id()))
            {
                throw new MarkerException("Can not set read-only attribute: " + attr.id());
            }
        }
        Set<MarkerAttribute> requiredAttrs = getAttributeDescriptions(new RequiredAttributeFilter());
        // A required attribute counts as present if it is already set or supplied in this update.
        // Example: if required id a is missing from both, this throws "Missing required attribute:
        // a", while supplying a in the update passes.
        Map<String, Object> setAttrs = getAttributes();
        for (MarkerAttribute attr : requiredAttrs)
        {
            if (false == setAttrs.containsKey(attr.id()) && false == attributes.containsKey(attr.id()))
            {
                throw new MarkerException("Missing required attribute: " + attr.id());
            }
        }
    }

    private Set<MarkerAttribute> getAttributeDescriptions(Filter<MarkerAttribute> filter)
    {
        synchronized (this)
        {
            // Annotations are read from the proxy's class, so the proxy must be known first.
            if (null == this.proxy)
            {
                throw new IllegalStateException("Marker proxy has not been set");
            }
        }
        if (null == filter)
            filter = Filter.Instances.acceptsAll();

        // find marker attributes via annotations
        Set<MarkerAttribute> attrs = new HashSet<MarkerAttribute>();
        Class cls = this.proxy.getClass();
        // getMethods returns public methods, inherited ones included. Equal annotations found on
        // several methods collapse to one entry in the set.
        Method[] methods = cls.getMethods();
        for (Method method : methods)
        {
            MarkerAttribute attr = method.getAnnotation(MarkerAttribute.class);
            if (null != attr && filter.matches(attr))
            {
                attrs.add(attr);
            }
        }
        return attrs;
    }


    private static IconProvider<Marker> getIconProvider(Marker marker)
    {
        return AdapterManager.Factory.getAdapterManager().adapt(marker, IconProvider.class);
    }

    private static LabelProvider<Marker> getLabelProvider(Marker marker)
    {
        return AdapterManager.Factory.getAdapterManager().adapt(marker, LabelProvider.class);
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
            return true;

        if (false == object instanceof Marker)
            return false;

        // unique ID determines equality
        return ModelUtil.areEqual(id(), ((Marker)object).id());
    }

    @Override
    public int hashCode()
    {
        final int PRIME = 37;

        // The identity hash is combined with the hash of the id.
        int result = super.hashCode();

        result = PRIME * result + id().hashCode();
        return result;
    }

    @Override
    public Context context()
    {
        return this.context;
    }

    @Override
    public String toString()
    {
        LabelProvider provider = getLabelProvider(this.proxy);
        // Without a label provider, this falls back to Object's default string.
        return (null != provider) ? provider.labelFor(this.proxy, LabelProvider.TO_STRING) : super.toString();
    }

    @Override
    public boolean isFixable()
    {
        Issue issue = AdapterManager.Factory.getAdapterManager().adapt(this.proxy, Issue.class);
        // A marker is fixable only when its proxy adapts to an Issue that has transforms.
        return (null != issue) ? issue.hasTransforms() : false;
    }

    @Override
    public Set<Marker.EventDescription> getEvents()
    {
        if (null == this.events)
        {
            // The set is returned as an unmodifiable view, so changes must go through addEvent and
            // removeEvent.
            return Collections.emptySet();
        }
        return Collections.unmodifiableSet(this.events);
    }

    @Override
    public void addEvent(Marker.EventDescription event)
    {
        if (null == this.events)
        {
            this.events = new HashSet<Marker.EventDescription>();
        }
        // Adding a duplicate event writes nothing. Otherwise the whole set is stored under the
        // events attribute and the store, if one is found, is refreshed. Failures are reported
        // rather than thrown.
        if (false == this.events.add(event))
            return;
        try
        {
            Map<String, Object> updates = new HashMap<String, Object>();
            updates.put(ATTR_EVENTS, this.events);
            this.attrHandler.update(this.proxy, updates, UPDATE_ONLY);

            MarkerStore store = getMarkerStore();
            if (null != store)
            {
                store.updateMarkers(this.proxy);
            }
        }
        catch (MarkerException e)
        {
            FeedbackManager.reportException(e);
        }
    }

    @Override
    public void removeEvent(Marker.EventDescription event)
    {
        if (null == this.events)
            return;
        // Removing an event that is not present writes nothing.
        if (false == this.events.remove(event))
            return;
        try
        {
            Map<String, Object> updates = new HashMap<String, Object>();
            updates.put(ATTR_EVENTS, this.events);
            this.attrHandler.update(this.proxy, updates, UPDATE_ONLY);

            MarkerStore store = getMarkerStore();
            if (null != store)
            {
                store.updateMarkers(this.proxy);
            }
        }
        catch (MarkerException e)
        {
            FeedbackManager.reportException(e);
        }
    }

    @Override
    public int compareTo(Marker o)
    {
        long thisRank = rank();
        long thatRank = o.rank();
        // test low four bytes first
        int thisMajor = (int)thisRank & 0xFFFFFFFF;
        int thatMajor = (int)thatRank & 0xFFFFFFFF;

        // Ranks compare by their low 32 bits first, then by their high 32 bits. Example: low
        // halves 1 and 3 give -2, so the first marker sorts earlier whatever the high halves hold.
        int diff = thisMajor - thatMajor;
        if (0 != diff)
            return diff;

        // test high four bytes
        int thisMinor = (int)(thisRank >> 32);
        int thatMinor = (int)(thatRank >> 32);

        diff = thisMinor - thatMinor;
        return diff;
    }


    private static Context copyContext(Context context)
    {
        // The marker keeps its own Context built from the caller's workspace, project, node and
        // element, so later changes to the caller's Context object do not reach it. The first
        // constructor argument is passed as null.
        Context copy = new Context(null, context.getWorkspace(), context.getProject(), context.getNode());
        copy.setElement(context.getElement());
        return copy;
    }

    public HashStructure getHashStructure()
    {
        // Returns null when the AdapterManager cannot adapt the handler chain to a HashStructure.
        return AdapterManager.Factory.getAdapterManager().adapt(this.attrHandler, HashStructure.class);
    }

    @Override
    public String notification()
    {
        // A missing attribute gives null, and a stored value that is not a String raises
        // ClassCastException.
        return (String) getAttribute("notification");
    }


    @Override
    public long rank()
    {
        // The rank is computed once from the proxy and cached, so later attribute changes do not
        // move it.
        if (null == this.rank)
            this.rank = MarkerRankCalculator.calculateRank(this.proxy);
        return this.rank;
    }

    private class ReadOnlyAttributeFilter implements Filter<MarkerAttribute>
    {
        @Override
        public boolean matches(MarkerAttribute value)
        {
            // A null annotation never matches, here or in the required filter.
            return (null != value) ? value.readOnly() : false;
        }
    }

    private class RequiredAttributeFilter implements Filter<MarkerAttribute>
    {
        @Override
        public boolean matches(MarkerAttribute value)
        {
            return (null != value) ? value.required() : false;
        }
    }

    private final static String ATTR_ID = "id";
    private final static String ATTR_TIMESTAMP = "timestamp";
    private final static String ATTR_LAST_UPDATED = "lastUpdated";
    private final static String ATTR_MARKABLE_URL = "markableURL";
    private final static String ATTR_TYPE = "type";
    private final static String ATTR_EVENTS = "events";

    private final static String ARG_MUST_NOT_BE_NULL_MSG = "{0} must not be null";
    private final static Object STR_ATTR_NAMES = "Attribute Names";

    private final static String DELETED_MSG = "Marker has been deleted";
    private final static String ALREADY_MARKABLE_MSG = "Markable has already been set";

    /**
     * Names for the boolean replace argument passed to update on the handlers.
     */
    private final static boolean UPDATE_ONLY = false;
    private final static boolean REPLACE_ALL = true;

    private final String id;
    private final Context context;
    private final Class<? extends Marker> type;
    private final long timestamp;
    private Markable markable;
    private MarkerAttributesHandler attrHandler;
    private MarkerStore store;
    /**
     * Set by initialize or by the first invoke. Handlers and adapters receive this proxy rather
     * than this object.
     */
    private Marker proxy;
    private Set<Marker.EventDescription> events;
    /**
     * Boxed, so null marks a rank that has not yet been computed.
     */
    private Long rank;
    /**
     * The AtomicBoolean lets the unsynchronized isDeleted see the flag that delete sets.
     */
    private AtomicBoolean deleted = new AtomicBoolean(false);

    /**
     * When the class loads, this registers an adapter from Marker to Class. A non-proxy object
     * gives its own class, a proxy backed by MarkerImpl gives the declared marker type, and any
     * other proxy gives its handler's class.
     */
    static
    {
        // register extension for Marker to retrieve the type
        AdapterManager.Factory.getAdapterManager().registerFactory(
            new AdapterFactory<Marker, Class<?>>()
                {
                    public Class<?> adapt(Marker m)
                    {
                        if (null == m)
                            return null;
                        Class<?> cls = m.getClass();
                        if (false == Proxy.isProxyClass(cls))
                            return cls;
                        InvocationHandler h = Proxy.getInvocationHandler(m);
                        if (h instanceof MarkerImpl)
                        {
                            return ((MarkerImpl)h).type;
                        }
                        else
                        {
                            return h.getClass();
                        }
                    }
                });
    }
}
