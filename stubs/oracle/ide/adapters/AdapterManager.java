// Stand-in for the host IDE's AdapterManager: keeps the adapter factories (registered in code or declared in the
// manifests' adapter-hook) by source and target type, and adapts an object through the first one that answers.
package oracle.ide.adapters;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ide.extension.ElementName;

import oracle.ide.ExtensionRegistry;
import oracle.ide.feedback.FeedbackManager;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ClassHierarchy;

public final class AdapterManager {
  private static final ElementName ADAPTER_HOOK = new ElementName("http://xmlns.oracle.com/ide/extension", "adapter-hook");

  // Factories by source and target class name, in registration order.
  private final Map<Key, List<Registration>> registrations = new ConcurrentHashMap<>();
  // One instance per factory class declared in a manifest, made on first use.
  private final Map<String, AdapterFactory<?, ?>> declaredFactories = new ConcurrentHashMap<>();
  private final Map<String, Boolean> failedFactories = new ConcurrentHashMap<>();
  private ClassLoader loader;

  public static final class Factory {
    private static AdapterManager instance;

    private Factory() {
    }

    // The instance is published before the manifests are read, so a re-entrant call during that gets it too.
    public static synchronized AdapterManager getAdapterManager() {
      if (null == instance) {
        instance = new AdapterManager();
        instance.readManifests();
      }
      return instance;
    }
  }

  private AdapterManager() {
  }

  // Registers factory for the S and T of its AdapterFactory<S, T> signature.
  public void registerFactory(AdapterFactory<?, ?> factory) {
    final Class<?>[] sourceAndTarget = sourceAndTarget(factory.getClass(), new HashMap<>());
    if (null == sourceAndTarget) {
      throw new IllegalArgumentException("Cannot tell the source and target types of " + factory.getClass().getName());
    }
    add(new Key(sourceAndTarget[0].getName(), sourceAndTarget[1].getName()), new Registration(factory, null));
  }

  // Null for a null object; else the first non-null result of a factory for one of its types (most specific first)
  // and the target type.
  public <T> T adapt(Object obj, Class<T> type) {
    if (null == obj || null == type) {
      return null;
    }
    for (Class<?> cls : ClassHierarchy.getClassOrder(obj.getClass())) {
      final List<Registration> candidates = registrations.get(new Key(cls.getName(), type.getName()));
      if (null == candidates) {
        continue;
      }
      for (Registration registration : candidates) {
        @SuppressWarnings("unchecked")
        final AdapterFactory<Object, ?> factory = (AdapterFactory<Object, ?>) factoryOf(registration);
        final Object result = (null == factory) ? null : factory.adapt(obj);
        if (null != result) {
          return type.cast(result);
        }
      }
    }
    return null;
  }

  private void readManifests() {
    final ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
    loader = registry.getClassLoader();
    for (HashStructure hook : registry.addHookListener(ADAPTER_HOOK, this::addDeclarations)) {
      addDeclarations(hook);
    }
  }

  // <adapter source-class= target-class= factory-class=/>; the factory is made when first needed.
  private void addDeclarations(HashStructure hook) {
    for (Object item : hook.getAsList("adapter")) {
      if (!(item instanceof HashStructure)) {
        continue;
      }
      final HashStructure adapter = (HashStructure) item;
      final String source = trimmed(adapter.getString("source-class"));
      final String target = trimmed(adapter.getString("target-class"));
      final String factory = trimmed(adapter.getString("factory-class"));
      if (null == source || null == target || null == factory) {
        ExtensionRegistry.getExtensionRegistry().getLogger().warning(
          "adapter needs source-class, target-class and factory-class: " + adapter);
        continue;
      }
      add(new Key(source, target), new Registration(null, factory));
    }
  }

  private void add(Key key, Registration registration) {
    registrations.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(registration);
  }

  private AdapterFactory<?, ?> factoryOf(Registration registration) {
    if (null != registration.factory()) {
      return registration.factory();
    }
    final String className = registration.factoryClassName();
    AdapterFactory<?, ?> factory = declaredFactories.get(className);
    if (null != factory || failedFactories.containsKey(className)) {
      return factory;
    }
    // Made outside any lock: loading the class runs its static block, which may register or adapt in turn.
    try {
      final Class<?> cls = Class.forName(className, true, loader);
      factory = (AdapterFactory<?, ?>) cls.getDeclaredConstructor().newInstance();
    } catch (Exception | LinkageError e) {
      failedFactories.put(className, Boolean.TRUE);
      FeedbackManager.reportException("Cannot create adapter factory " + className, e);
      return null;
    }
    final AdapterFactory<?, ?> earlier = declaredFactories.putIfAbsent(className, factory);
    return (null != earlier) ? earlier : factory;
  }

  // Walks the generic superclasses and interfaces of type, binding type variables, up to AdapterFactory<S, T>.
  private static Class<?>[] sourceAndTarget(Type type, Map<TypeVariable<?>, Type> bindings) {
    final Class<?> raw;
    final Map<TypeVariable<?>, Type> inner = new HashMap<>();
    if (type instanceof ParameterizedType) {
      final ParameterizedType parameterized = (ParameterizedType) type;
      raw = (Class<?>) parameterized.getRawType();
      final TypeVariable<?>[] variables = raw.getTypeParameters();
      final Type[] arguments = parameterized.getActualTypeArguments();
      for (int i = 0; i < variables.length; i++) {
        final Type argument = arguments[i];
        inner.put(variables[i], bindings.getOrDefault(argument, argument));
      }
      if (AdapterFactory.class == raw) {
        return new Class<?>[] { rawClass(inner.get(variables[0])), rawClass(inner.get(variables[1])) };
      }
    } else if (type instanceof Class) {
      raw = (Class<?>) type;
      if (AdapterFactory.class == raw) {
        return null;
      }
    } else {
      return null;
    }
    for (Type superInterface : raw.getGenericInterfaces()) {
      final Class<?>[] found = sourceAndTarget(superInterface, inner);
      if (null != found) {
        return found;
      }
    }
    final Type superclass = raw.getGenericSuperclass();
    return (null == superclass) ? null : sourceAndTarget(superclass, inner);
  }

  private static Class<?> rawClass(Type type) {
    if (type instanceof Class) {
      return (Class<?>) type;
    }
    if (type instanceof ParameterizedType) {
      return (Class<?>) ((ParameterizedType) type).getRawType();
    }
    if (type instanceof TypeVariable) {
      return rawClass(((TypeVariable<?>) type).getBounds()[0]);
    }
    if (type instanceof WildcardType) {
      return rawClass(((WildcardType) type).getUpperBounds()[0]);
    }
    if (type instanceof GenericArrayType) {
      return java.lang.reflect.Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0)
        .getClass();
    }
    return Object.class;
  }

  private static String trimmed(String value) {
    return (null == value || value.trim().isEmpty()) ? null : value.trim();
  }

  private record Key(String source, String target) {
  }

  // Either a factory registered in code, or the class name of one declared in a manifest.
  private record Registration(AdapterFactory<?, ?> factory, String factoryClassName) {
  }
}
