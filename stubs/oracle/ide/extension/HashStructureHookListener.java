// Stand-in for the host IDE's HashStructureHookListener: told of the contributions of extensions to one hash-structure-hook.
package oracle.ide.extension;

public interface HashStructureHookListener {
  // The contributions of every extension loaded so far, merged (getCombinedHashStructure()).
  void listenerAttached(HashStructureHookEvent event);

  // The contribution of an extension loaded later (getNewElementHashStructure()).
  void elementVisited(HashStructureHookEvent event);
}
