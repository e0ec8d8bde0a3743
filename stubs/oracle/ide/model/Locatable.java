// Stand-in for the host IDE's Locatable: something found at a URL.
package oracle.ide.model;

import java.net.URL;

public interface Locatable {
  URL getURL();
}
