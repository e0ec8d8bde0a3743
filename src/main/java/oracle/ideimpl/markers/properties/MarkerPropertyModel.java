package oracle.ideimpl.markers.properties;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.bali.inspector.JavaBeansPropertyEditorAdapter;
import oracle.bali.inspector.PropertyEditorFactory2;
import oracle.bali.inspector.PropertyGroup;
import oracle.bali.inspector.PropertyModel;
import oracle.bali.inspector.PropertyModelUpdateEvent;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.Marker;
import oracle.ide.markers.annotations.MarkerAttribute;
import oracle.ide.model.LabelProvider;
import oracle.javatools.patterns.Operator;
import oracle.javatools.util.ClassHierarchyVisitor;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Pair;

/**
 * The default implementation of the {@link PropertyModel} interface for
 * marker objects.
 */
@SuppressWarnings("nls")
public class MarkerPropertyModel extends PropertyModel
{
    // A map of marker classes to PropertyGroups.
    //
    // This is shared amongst all the MarkerPropertyModel instances,
    // hence it's marked as static.
    static final Map<Class<? extends Marker>,MarkerPropertyGroup> GROUPS_BY_CLASS =
        Collections.synchronizedMap(new HashMap<Class<? extends Marker>,MarkerPropertyGroup>());

    // The array containing the mappings of ordinal indicies to
    // column IDs.  This is shared amongst all of the related model instances.
    private static Object[] COLUMN_MAPPING;

    // Registry for the various getter strategies that are in place.
    private static Map<Object,Operator<MarkerProperty,?>> GETTER_STRATEGIES =
        new HashMap<Object,Operator<MarkerProperty,?>>();

    // Registry for the various setter strategies that are in place.
    private static Map<Object,Operator<Pair<MarkerProperty,Object>,Boolean>> SETTER_STRATEGIES;

    // The marker that is being inspected / wrapped by the model.
    private final transient Marker marker;

    // The list of marker properties that have been introspected from
    // the marker instance being wrapped / inspected by the model.
    private transient List<MarkerProperty> markerProperties;

    static
    {
        // Register the various getter strategies
        GETTER_STRATEGIES.put(COLUMN_NAME,
            new MarkerAttributeStringGetterStrategy()
        {
            protected String getValue(MarkerAttribute attr)
            {
                return attr.name();
            }
        });

        GETTER_STRATEGIES.put(COLUMN_DISPLAY_NAME,
            new MarkerAttributeStringGetterStrategy()
        {
            protected String getValue(MarkerAttribute attr)
            {
                return attr.name();
            }
        });

        GETTER_STRATEGIES.put(COLUMN_DEFAULT_VALUE,
            new MarkerAttributeStringGetterStrategy()
        {
            protected String getValue(MarkerAttribute attr)
            {
                return attr.defaultValue();
            }
        });

        GETTER_STRATEGIES.put(COLUMN_DESCRIPTION,
            new MarkerAttributeStringGetterStrategy()
        {
            protected String getValue(MarkerAttribute attr)
            {
                return attr.description();
            }
        });

        GETTER_STRATEGIES.put(COLUMN_ID,
            new MarkerAttributeStringGetterStrategy()
        {
            protected String getValue(MarkerAttribute attr)
            {
                return attr.id();
            }
        });

        GETTER_STRATEGIES.put(COLUMN_IS_WRITABLE,
            new MarkerAttributeBooleanGetterStrategy()
        {
            protected boolean getValue(MarkerAttribute attr)
            {
                return false;
            }
        });

        GETTER_STRATEGIES.put(COLUMN_MANDATORY,
            new MarkerAttributeBooleanGetterStrategy()
        {
            protected boolean getValue(MarkerAttribute attr)
            {
                return true == attr.required();
            }
        });

        GETTER_STRATEGIES.put(COLUMN_VALUE,
            new Operator<MarkerProperty,Object>()
        {
            public Object operate(MarkerProperty property)
            {
                try
                {
                    return property.getterMethod.invoke(property.marker,(Object[])null);
                } catch(Exception e)
                {
                    FeedbackManager.reportException(e);
                    return null;
                }
            }
        });

        GETTER_STRATEGIES.put(COLUMN_DISPLAY_VALUE,
            new Operator<MarkerProperty,Object>()
        {
            public Object operate(MarkerProperty property)
            {
                LabelProvider<Marker> provider =
                    AdapterManager.Factory.getAdapterManager().adapt(property.marker,LabelProvider.class);

                if(null == provider)
                {
                    return PropertyModel.DOES_NOT_EXIST;
                }

                return provider.labelFor(property.marker,property.attribute.id());
            }
        });

        GETTER_STRATEGIES.put(COLUMN_VALUE_CLASS,
            new Operator<MarkerProperty,Class<?>>()
        {
            public Class<?> operate(MarkerProperty property)
            {
                return property.getterMethod.getReturnType();
            }
        });

        GETTER_STRATEGIES.put(COLUMN_GROUP,
            new Operator<MarkerProperty,PropertyGroup>()
        {
            public PropertyGroup operate(MarkerProperty property)
            {
                return MarkerPropertyModel.GROUPS_BY_CLASS.get(property.markerClass);
            }
        });

        GETTER_STRATEGIES.put(COLUMN_EDITOR_FACTORY_2,
            new Operator<MarkerProperty,Object>()
        {
            public Object operate(MarkerProperty property)
            {
                PropertyEditorFactory2 factory =
                    AdapterManager.Factory.getAdapterManager().adapt(property,PropertyEditorFactory2.class);
                if(null != factory)
                {
                    return factory;
                }

                PropertyEditor editor =
                    AdapterManager.Factory.getAdapterManager().adapt(property,PropertyEditor.class);
                if(null != editor)
                {
                    return new JavaBeansPropertyEditorAdapter(editor);
                }

                editor = PropertyEditorManager.findEditor(property.getterMethod.getReturnType());
                if(null != editor)
                {
                    return new JavaBeansPropertyEditorAdapter(editor);
                }

                return PropertyModel.DOES_NOT_EXIST;
            }
        });

        GETTER_STRATEGIES.put(COLUMN_IS_HIDDEN,
            new Operator<MarkerProperty,Boolean>()
        {
            public Boolean operate(MarkerProperty property)
            {
                return false;
            }
        });

        // Generate the column mapping now that we've set up the getter strategies
        COLUMN_MAPPING = GETTER_STRATEGIES.keySet().toArray();

        // Registry for the various setter strategies that are in place.
        SETTER_STRATEGIES = new HashMap<Object,Operator<Pair<MarkerProperty,Object>,Boolean>>();

        SETTER_STRATEGIES.put(COLUMN_VALUE,
                new Operator<Pair<MarkerProperty,Object>,Boolean>()
            {
                public Boolean operate(Pair<MarkerProperty,Object> pair)
                {
                    try
                    {
                        pair.first.setterMethod.invoke(pair.first.marker,pair.second);
                    } catch(Exception e)
                    {
                        FeedbackManager.reportException(e);
                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                }
            });
    }

    public MarkerPropertyModel(Marker marker)
    {
        super();
        this.marker = marker;
        initPropertyRows();
    }

    public Object[] getColumnMapping()
    {
        return COLUMN_MAPPING;
    }

    public String getTargetDisplayName()
    {
        return marker.getShortLabel();
    }

    public void invalidateValueData()
    {
        // No-op
    }

    public int getRowCount()
    {
        return null != markerProperties ? markerProperties.size() : 0;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        MarkerProperty property = markerProperties.get(rowIndex);
        if(null == property)
        {
            return null;
        }

        Object columnID = COLUMN_MAPPING[columnIndex];
        Operator<MarkerProperty,?> operator = GETTER_STRATEGIES.get(columnID);
        return null != operator ? operator.operate(property) : DOES_NOT_EXIST;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        MarkerProperty property = markerProperties.get(rowIndex);
        if(null != property)
        {
            Object columnID = COLUMN_MAPPING[columnIndex];
            Operator<Pair<MarkerProperty,Object>,Boolean> operator = SETTER_STRATEGIES.get(columnID);
            if(null != operator && operator.operate(new Pair<MarkerProperty,Object>(property,aValue)))
            {
                firePropertyModelUpdate(
                    new PropertyModelUpdateEvent(new Object[]{COLUMN_VALUE}));
            }
        }
    }



    // Private methods

    // Introspects the incoming data object to locate the properties
    // available to be edited by the property inspector.
    private void initPropertyRows()
    {
        if(null == marker)
        {
            return;
        }

        // We're traversing the hierarchy visiting each interface
        // and superclass searching for annotated methods.
        // This allows marker implementation classes to safely
        // override method implementations while keeping all the
        // annotations they require.
        MarkerPropertyCollector collector = new MarkerPropertyCollector(marker);
        ClassHierarchyVisitor visitor = new ClassHierarchyVisitor(collector,
            ClassHierarchyVisitor.VisitOrder.INTERFACES_FIRST_PREORDER);

        visitor.visit(new Class[]{marker.getClass()});

        // Add all the marker properties to the array list for ordered
        // access later.
        markerProperties = new ArrayList(collector.properties.values());
    }

    // CLASSES

    // Helper strategy for pulling string values from the MarkerAttribute.
    private static abstract class MarkerAttributeStringGetterStrategy
        implements Operator<MarkerProperty,String>
    {
        public String operate(MarkerProperty property)
        {
            String value = null != property.attribute ? getValue(property.attribute) : null;
            if(ModelUtil.hasLength(value))
            {
                return value;
            }
            return "";
        }

        // Every getter strategy will implement this one.
        // The implementation is determined by the callers.
        protected abstract String getValue(MarkerAttribute attr);
    }

    // Helper strategy for pulling boolean values from the MarkerAttribute.
    private static abstract class MarkerAttributeBooleanGetterStrategy
        implements Operator<MarkerProperty,Boolean>
    {
        public Boolean operate(MarkerProperty property)
        {
            return getValue(property.attribute);
        }

        // Every getter strategy will implement this one.
        // The implementation is determined by the callers.
        protected abstract boolean getValue(MarkerAttribute attr);
    }

    private static class MarkerPropertyGroup implements PropertyGroup
    {
        private final Class<? extends Marker> markerClass;

        public MarkerPropertyGroup(Class<? extends Marker> markerClass)
        {
            this.markerClass = markerClass;
        }

        public String getName(Locale locale)
        {
            return markerClass.getSimpleName();
        }
    }

    // An operator to collect all the annotated methods for the class we
    // were handed.
    private static class MarkerPropertyCollector
        implements Operator<Class<?>[],Void>
    {

        // A map of method names to marker properties.
        // This allows us to quickly assign properties to setter and getter
        // methods
        private final Map<String,MarkerProperty> properties =
            new HashMap<String,MarkerProperty>();

        private final Marker marker;

        public MarkerPropertyCollector(Marker marker)
        {
            this.marker = marker;
        }

        public Void operate(Class<?>[] classes)
        {
            if(null == classes || 0 == classes.length)
            {

                return null;
            }

            for(@SuppressWarnings("unchecked")
                Class clazz : classes)
            {
                // Process the visited class' methods searching for those
                // we are interested in.
                for(Method method : clazz.getDeclaredMethods())
                {
                    MarkerAttribute attr = method.getAnnotation(MarkerAttribute.class);

                    if(null == attr)
                    {
                        continue;
                    }

                    // Locate or create the currently visited class' property-to-method
                    // mapping.
                    MarkerProperty property = properties.get(method.getName());
                    if(null == property)
                    {
                        property = new MarkerProperty(marker);
                        property.markerClass = clazz;

                        if(false == GROUPS_BY_CLASS.containsKey(clazz))
                        {
                            GROUPS_BY_CLASS.put(clazz,new MarkerPropertyGroup(clazz));
                        }

                        properties.put(method.getName(),property);
                    }

                    // The first annotation is recorded; only annotations with
                    // a name replace the attribute recorded so far.
                    if(null == property.attribute || ModelUtil.hasLength(attr.name()))
                    {
                        property.attribute = attr;
                    }

                    Class<?> retType = method.getReturnType();
                    if(null == retType || void.class.equals(retType))
                    {
                        // A method without a return type is treated as the setter.
                        property.setterMethod = method;
                    }
                    else
                    {
                        property.getterMethod = method;
                    }
                }
            }

            return null;
        }
    }
}
