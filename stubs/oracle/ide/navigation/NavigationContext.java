// Stand-in for the host IDE's NavigationContext: where to navigate, as values by ContextKey.
package oracle.ide.navigation;

import java.util.EnumMap;
import java.util.Map;

public class NavigationContext {
  public enum ContextKey {
    Context, Url, Node, Line
  }

  private final Map<ContextKey, Object> values = new EnumMap<ContextKey, Object>(ContextKey.class);

  public void set(ContextKey key, Object value) {
    values.put(key, value);
  }

  public Object get(ContextKey key) {
    return values.get(key);
  }
}
