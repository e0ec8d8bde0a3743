// Stand-in for the host IDE's InspectableFactory: gives the Inspectable for a context, or null.
package oracle.ide.inspector;

import oracle.ide.Context;

public interface InspectableFactory {
  Inspectable getInspectable(Context context);
}
