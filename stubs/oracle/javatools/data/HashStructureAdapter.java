// Stand-in for the host IDE's HashStructureAdapter: base class for an object that reads its state from a HashStructure.
package oracle.javatools.data;

public abstract class HashStructureAdapter {
  protected final HashStructure _hash;

  protected HashStructureAdapter(HashStructure hash) {
    this._hash = hash;
  }
}
