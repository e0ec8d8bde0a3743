// Stand-in for the host IDE's ListStructure: an ordered list of values (strings or nested HashStructures) kept in a HashStructure.
package oracle.javatools.data;

import java.util.ArrayList;

public final class ListStructure extends ArrayList<Object> {
  private ListStructure() {
  }

  public static ListStructure newInstance() {
    return new ListStructure();
  }
}
