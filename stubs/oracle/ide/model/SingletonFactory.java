// Stand-in for the host IDE's SingletonFactory: makes, on first request, the one instance of the class that a
// manifest's singleton-hook declares for an interface and name.
package oracle.ide.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ide.extension.ElementName;

import oracle.ide.ExtensionRegistry;
import oracle.ide.feedback.FeedbackManager;
import oracle.javatools.data.HashStructure;

public final class SingletonFactory {
  private static final ElementName SINGLETON_HOOK =
    new ElementName("http://xmlns.oracle.com/ide/extension", "singleton-hook");

  private static final Map<Key, Singleton> SINGLETONS = new ConcurrentHashMap<>();
  private static boolean declarationsRead;

  private SingletonFactory() {
  }

  // The instance declared for type and name; null when none is declared or it can't be made.
  public static <T> T getSingletonInstance(Class<T> type, String name) {
    readDeclarations();
    final Singleton singleton = SINGLETONS.get(new Key(type.getName(), name));
    return (null == singleton) ? null : type.cast(singleton.get(type));
  }

  private static synchronized void readDeclarations() {
    if (declarationsRead) {
      return;
    }
    declarationsRead = true;
    for (HashStructure hook : ExtensionRegistry.getExtensionRegistry().addHookListener(SINGLETON_HOOK,
                                                                                          SingletonFactory::declare)) {
      declare(hook);
    }
  }

  // <singleton interface= name= class=/>; the first declaration for an interface and name counts.
  private static void declare(HashStructure hook) {
    for (Object item : hook.getAsList("singleton")) {
      if (!(item instanceof HashStructure)) {
        continue;
      }
      final HashStructure declaration = (HashStructure) item;
      final String type = declaration.getString("interface");
      final String name = declaration.getString("name");
      final String className = declaration.getString("class");
      if (null == type || null == name || null == className) {
        ExtensionRegistry.getExtensionRegistry().getLogger().warning(
          "singleton needs interface, name and class: " + declaration);
        continue;
      }
      final Key key = new Key(type.trim(), name.trim());
      if (null != SINGLETONS.putIfAbsent(key, new Singleton(className.trim()))) {
        ExtensionRegistry.getExtensionRegistry().getLogger().warning(
          "singleton " + key + " is already declared; " + className + " ignored");
      }
    }
  }

  private record Key(String type, String name) {
  }

  private static final class Singleton {
    private final String className;
    private boolean made;
    private Object instance;

    Singleton(String className) {
      this.className = className;
    }

    synchronized Object get(Class<?> type) {
      if (!made) {
        made = true;
        try {
          final Class<?> cls = Class.forName(className, true, ExtensionRegistry.getExtensionRegistry().getClassLoader());
          if (!type.isAssignableFrom(cls)) {
            throw new ClassCastException(className + " is not a " + type.getName());
          }
          instance = cls.getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
          FeedbackManager.reportException("Cannot create singleton " + className, e);
        }
      }
      return instance;
    }
  }
}
