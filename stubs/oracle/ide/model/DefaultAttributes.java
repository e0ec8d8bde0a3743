// Stand-in for the host IDE's DefaultAttributes: gives the shared empty Attributes.
package oracle.ide.model;

public final class DefaultAttributes implements Attributes {
  public static final Attributes EMPTY_ATTRIBUTES = new DefaultAttributes();

  private DefaultAttributes() {
  }
}
