// Stand-in for the host IDE's HashStructureHookAggregator: on first initialize() hands its listener the merged
// contributions of all loaded extensions to one hook, then each contribution of an extension loaded later.
package oracle.ide.extension;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.ElementName;

import oracle.ide.ExtensionRegistry;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

public class HashStructureHookAggregator {
  private final ElementName hookName;
  private final HashStructureHookListener listener;
  private final List<HashStructure> contributions = new ArrayList<>();
  private boolean initialized;

  public HashStructureHookAggregator(ElementName hookName, HashStructureHookListener listener) {
    this.hookName = hookName;
    this.listener = listener;
  }

  public synchronized void initialize() {
    if (initialized) {
      return;
    }
    initialized = true;
    contributions.addAll(ExtensionRegistry.getExtensionRegistry().addHookListener(hookName, this::contributionAdded));
    listener.listenerAttached(new HashStructureHookEvent(this, combine(), null));
  }

  private synchronized void contributionAdded(HashStructure contribution) {
    contributions.add(contribution);
    listener.elementVisited(new HashStructureHookEvent(this, combine(), contribution));
  }

  // Merges the contributions key by key, concatenating their lists in load order.
  private HashStructure combine() {
    final Map<String, ListStructure> merged = new LinkedHashMap<>();
    for (HashStructure contribution : contributions) {
      for (String key : contribution.keySet()) {
        merged.computeIfAbsent(key, k -> ListStructure.newInstance()).addAll(contribution.getAsList(key));
      }
    }
    final HashStructure combined = HashStructure.newInstance();
    for (Map.Entry<String, ListStructure> entry : merged.entrySet()) {
      combined.putListStructure(entry.getKey(), entry.getValue());
    }
    return combined;
  }
}
