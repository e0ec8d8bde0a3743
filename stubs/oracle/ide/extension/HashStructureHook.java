// Stand-in for the host IDE's HashStructureHook: tells which extension's manifest a hash-structure-hook entry came from.
package oracle.ide.extension;

import oracle.javatools.data.HashStructure;

public final class HashStructureHook {
  private HashStructureHook() {
  }

  // The id of the extension whose manifest the structure (at any depth) was read from; null when not from a manifest.
  public static String getExtensionId(HashStructure hash) {
    return (null == hash) ? null : hash.getExtensionId();
  }
}
