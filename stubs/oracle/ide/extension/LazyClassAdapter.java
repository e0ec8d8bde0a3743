// Stand-in for the host IDE's LazyClassAdapter: loads and instantiates classes named by the attributes of a
// HashStructure only when asked, reporting failures through FeedbackManager.
package oracle.ide.extension;

import javax.ide.util.MetaClass;

import oracle.ide.ExtensionRegistry;
import oracle.ide.feedback.FeedbackManager;
import oracle.javatools.data.HashStructure;

public final class LazyClassAdapter {
  private final HashStructure hash;

  private LazyClassAdapter(HashStructure hash) {
    this.hash = hash;
  }

  public static LazyClassAdapter getInstance(HashStructure hash) {
    return new LazyClassAdapter(hash);
  }

  // The class named by the attribute, not yet loaded; null when the attribute is absent. Raw, as callers give the type.
  @SuppressWarnings("rawtypes")
  public MetaClass getMetaClass(String attribute) {
    final String className = className(attribute);
    return (null == className) ? null : new MetaClass<Object>(ExtensionRegistry.getExtensionRegistry().getClassLoader(),
                                                              className);
  }

  // A new instance of the class named by the attribute; null when the attribute is absent or the class can't be
  // loaded, made, or isn't a type.
  public <T> T createInstance(Class<T> type, String attribute) {
    final String className = className(attribute);
    if (null == className) {
      return null;
    }
    try {
      final Class<?> cls = Class.forName(className, false, ExtensionRegistry.getExtensionRegistry().getClassLoader());
      if (!type.isAssignableFrom(cls)) {
        throw new ClassCastException(cls.getName() + " (attribute " + attribute + ") is not a " + type.getName());
      }
      return type.cast(cls.getDeclaredConstructor().newInstance());
    } catch (Exception | LinkageError e) {
      FeedbackManager.reportException("Cannot create an instance of " + className, e);
      return null;
    }
  }

  private String className(String attribute) {
    final String value = (null == hash) ? null : hash.getString(attribute);
    if (null == value || value.trim().isEmpty()) {
      return null;
    }
    return value.trim();
  }
}
