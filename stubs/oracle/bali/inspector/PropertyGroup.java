// Stand-in for the host inspector's PropertyGroup: a named group of properties.
package oracle.bali.inspector;

import java.util.Locale;

public interface PropertyGroup {
  String getName(Locale locale);
}
