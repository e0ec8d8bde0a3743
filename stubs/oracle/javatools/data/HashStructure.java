// Stand-in for the host IDE's HashStructure: a keyed tree of strings, typed values and nested lists, as read from an
// extension manifest (remembering the manifest's URL and extension id) or built by the project.
package oracle.javatools.data;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HashStructure {
  private final Map<String, Object> entries = new LinkedHashMap<>();
  private final URL baseURL;
  private final String extensionId;

  private HashStructure(URL baseURL, String extensionId) {
    this.baseURL = baseURL;
    this.extensionId = extensionId;
  }

  public static HashStructure newInstance() {
    return new HashStructure(null, null);
  }

  // Host action: a structure read from the manifest at baseURL of the given extension.
  public static HashStructure newInstance(URL baseURL, String extensionId) {
    return new HashStructure(baseURL, extensionId);
  }

  // The id of the extension whose manifest this structure was read from; null for one built in code.
  public String getExtensionId() {
    return extensionId;
  }

  public boolean containsKey(String key) {
    return entries.containsKey(key);
  }

  public Set<String> keySet() {
    return Collections.unmodifiableSet(entries.keySet());
  }

  public Object getObject(String key) {
    return entries.get(key);
  }

  public String getString(String key) {
    final Object value = entries.get(key);
    if (null == value || value instanceof HashStructure || value instanceof List) {
      return null;
    }
    return value.toString();
  }

  public boolean getBoolean(String key) {
    return getBoolean(key, false);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    final Object value = entries.get(key);
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    if (value instanceof String) {
      final String text = ((String) value).trim();
      if ("true".equalsIgnoreCase(text)) {
        return true;
      }
      if ("false".equalsIgnoreCase(text)) {
        return false;
      }
    }
    return defaultValue;
  }

  // A relative URL is resolved against the manifest the structure was read from.
  public URL getURL(String key) {
    final Object value = entries.get(key);
    if (value instanceof URL) {
      return (URL) value;
    }
    if (!(value instanceof String)) {
      return null;
    }
    try {
      return null == baseURL ? new URL(((String) value).trim()) : new URL(baseURL, ((String) value).trim());
    } catch (MalformedURLException e) {
      return null;
    }
  }

  // Empty when absent; a single value (such as one nested structure) gives a one-item list.
  public List<Object> getAsList(String key) {
    final Object value = entries.get(key);
    if (null == value) {
      return Collections.emptyList();
    }
    if (value instanceof ListStructure) {
      return Collections.unmodifiableList((ListStructure) value);
    }
    return Collections.singletonList(value);
  }

  public void putString(String key, String value) {
    put(key, value);
  }

  public void putInt(String key, int value) {
    put(key, value);
  }

  public void putLong(String key, long value) {
    put(key, value);
  }

  public void putFloat(String key, float value) {
    put(key, value);
  }

  public void putDouble(String key, double value) {
    put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    put(key, value);
  }

  public void putURL(String key, URL value) {
    put(key, value);
  }

  public void putListStructure(String key, ListStructure value) {
    put(key, value);
  }

  private void put(String key, Object value) {
    if (null == value) {
      entries.remove(key);
    } else {
      entries.put(key, value);
    }
  }

  @Override
  public String toString() {
    return entries.toString();
  }
}
