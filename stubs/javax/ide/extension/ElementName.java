// Stand-in for the host IDE's ElementName: a namespace-qualified element name that names an extension hook.
package javax.ide.extension;

import java.util.Objects;

/**
 * Unlike the host's ElementName, this stub has no getNamespaceURI or getLocalName getters; its two
 * parts show only through toString.
 */
public final class ElementName {
  private final String namespace;
  private final String localName;

  public ElementName(String namespace, String localName) {
    this.namespace = namespace;
    this.localName = localName;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ElementName)) {
      return false;
    }
    final ElementName that = (ElementName) other;
    return Objects.equals(namespace, that.namespace) && Objects.equals(localName, that.localName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(namespace, localName);
  }

  @Override
  public String toString() {
    return namespace + "!" + localName;
  }
}
