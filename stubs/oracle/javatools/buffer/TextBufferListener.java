// Stand-in for the host IDE's TextBufferListener: hears text inserted into or removed from a
// buffer (offset, count and the characters) and attribute changes.
package oracle.javatools.buffer;

public interface TextBufferListener {
  void insertUpdate(TextBuffer buffer, int offset, int count, char[] insertedData);

  void removeUpdate(TextBuffer buffer, int offset, int count, char[] removedData);

  void attributeUpdate(TextBuffer buffer, int attribute);
}
