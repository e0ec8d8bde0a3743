// Stand-in for the host IDE's QueryCriteria: the criteria of an index query, by name.
package oracle.ide.index;

import java.util.HashMap;

public class QueryCriteria extends HashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
