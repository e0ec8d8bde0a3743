// Stand-in for the host IDE's TextBuffer: editable text with a zero-based line map; inserting and
// removing text (host actions) tell each TextBufferListener in the order they were added.
package oracle.javatools.buffer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TextBuffer {
  private final StringBuilder text;
  private final List<TextBufferListener> listeners = new CopyOnWriteArrayList<TextBufferListener>();
  private final LineMap lineMap = new Lines();

  public TextBuffer(String text) {
    this.text = new StringBuilder(text);
  }

  public LineMap getLineMap() {
    return lineMap;
  }

  public synchronized String getText() {
    return text.toString();
  }

  public void addTextBufferListener(TextBufferListener listener) {
    listeners.add(listener);
  }

  public void removeTextBufferListener(TextBufferListener listener) {
    listeners.remove(listener);
  }

  // Host action.
  public synchronized void insert(int offset, String inserted) {
    if (offset < 0 || offset > text.length()) {
      throw new IndexOutOfBoundsException("offset " + offset + ", length " + text.length());
    }
    char[] chars = inserted.toCharArray();
    text.insert(offset, chars);
    for (TextBufferListener listener : listeners) {
      listener.insertUpdate(this, offset, chars.length, chars);
    }
  }

  // Host action.
  public synchronized void remove(int offset, int count) {
    if (offset < 0 || count < 0 || offset + count > text.length()) {
      throw new IndexOutOfBoundsException("offset " + offset + ", count " + count + ", length " + text.length());
    }
    char[] chars = text.substring(offset, offset + count).toCharArray();
    text.delete(offset, offset + count);
    for (TextBufferListener listener : listeners) {
      listener.removeUpdate(this, offset, count, chars);
    }
  }

  // Lines end after each '\n'; the text after the last one is the last line.
  private class Lines implements LineMap {
    @Override
    public int getLineStartOffset(int line) {
      synchronized (TextBuffer.this) {
        if (line < 0) {
          throw new IndexOutOfBoundsException("line " + line);
        }
        int start = 0;
        for (int current = 0; current < line; current++) {
          int newline = text.indexOf("\n", start);
          if (newline < 0) {
            throw new IndexOutOfBoundsException("line " + line + ", lines " + (current + 1));
          }
          start = newline + 1;
        }
        return start;
      }
    }

    @Override
    public int getLineFromOffset(int offset) {
      synchronized (TextBuffer.this) {
        if (offset < 0 || offset > text.length()) {
          throw new IndexOutOfBoundsException("offset " + offset + ", length " + text.length());
        }
        int line = 0;
        for (int i = 0; i < offset; i++) {
          if ('\n' == text.charAt(i)) {
            line++;
          }
        }
        return line;
      }
    }
  }
}
