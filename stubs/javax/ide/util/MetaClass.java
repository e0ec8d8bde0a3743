// Stand-in for the host IDE's MetaClass: names a class and the loader to load it with, loading it only when asked.
package javax.ide.util;

public final class MetaClass<T> {
  private final ClassLoader loader;
  private final String className;

  public MetaClass(ClassLoader loader, String className) {
    if (null == className) {
      throw new IllegalArgumentException("Class name must not be null");
    }
    this.loader = loader;
    this.className = className;
  }

  public String getClassName() {
    return className;
  }

  @SuppressWarnings("unchecked")
  public Class<T> toClass() throws ClassNotFoundException {
    return (Class<T>) Class.forName(className, false, loader);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof MetaClass && className.equals(((MetaClass<?>) other).className);
  }

  @Override
  public int hashCode() {
    return className.hashCode();
  }

  @Override
  public String toString() {
    return className;
  }
}
