// Stand-in for the host IDE's Extension: the id and name of an extension whose manifest was loaded.
package javax.ide.extension;

public final class Extension {
  private final String id;
  private final String name;

  public Extension(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return null == name ? id : name + " (" + id + ")";
  }
}
