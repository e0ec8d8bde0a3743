// Stand-in for the host IDE's HashStructureHookEvent: carries the merged contributions to a hook and, for a later
// extension, its own contribution.
package oracle.ide.extension;

import java.util.EventObject;

import oracle.javatools.data.HashStructure;

public class HashStructureHookEvent extends EventObject {
  private final transient HashStructure combined;
  private final transient HashStructure newElement;

  HashStructureHookEvent(Object source, HashStructure combined, HashStructure newElement) {
    super(source);
    this.combined = combined;
    this.newElement = newElement;
  }

  public HashStructure getCombinedHashStructure() {
    return combined;
  }

  // Null for the event that attaches the listener.
  public HashStructure getNewElementHashStructure() {
    return newElement;
  }
}
