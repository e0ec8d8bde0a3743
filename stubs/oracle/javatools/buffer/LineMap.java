// Stand-in for the host IDE's LineMap: maps between zero-based lines and offsets of a TextBuffer.
package oracle.javatools.buffer;

public interface LineMap {
  int getLineStartOffset(int line);

  int getLineFromOffset(int offset);
}
