// Stand-in for the host IDE's TextNode: a Node whose file text (UTF-8) is loaded into a TextBuffer
// on first use and dropped once the node is closed and no caller holds it. Every edit of the buffer
// goes to the node's TextBufferTracker first, then to the node's TextBufferListeners.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferListener;

public class TextNode extends Node {
  private static final Logger LOGGER = Logger.getLogger(TextNode.class.getName());

  private final TextBufferTracker tracker = new TextBufferTracker();
  private final List<TextBufferListener> listeners = new CopyOnWriteArrayList<TextBufferListener>();
  private final TextBufferListener forwarder = new Forwarder();
  private TextBuffer buffer;
  private int holders;

  public TextNode(URL url) {
    super(url);
  }

  TextBufferTracker getTracker() {
    return tracker;
  }

  public void addTextBufferListener(TextBufferListener listener) {
    listeners.add(listener);
  }

  public void removeTextBufferListener(TextBufferListener listener) {
    listeners.remove(listener);
  }

  // Null when the file's text can't be read; each call is matched by releaseTextBuffer().
  public synchronized TextBuffer acquireTextBuffer() {
    holders++;
    if (null == buffer) {
      String text = load();
      if (null != text) {
        buffer = new TextBuffer(text);
        buffer.addTextBufferListener(forwarder);
      }
    }
    return buffer;
  }

  public synchronized void releaseTextBuffer() {
    if (holders > 0) {
      holders--;
    }
    dropUnusedBuffer();
  }

  @Override
  public void close() {
    super.close();
    synchronized (this) {
      dropUnusedBuffer();
    }
  }

  private void dropUnusedBuffer() {
    if (0 == holders && false == isOpen() && null != buffer) {
      buffer.removeTextBufferListener(forwarder);
      buffer = null;
    }
  }

  private String load() {
    try {
      return new String(Files.readAllBytes(Paths.get(URLFileSystem.getPath(getURL()))), StandardCharsets.UTF_8);
    } catch (IOException | RuntimeException e) {
      LOGGER.log(Level.FINE, "Cannot read " + getURL(), e);
      return null;
    }
  }

  private class Forwarder implements TextBufferListener {
    @Override
    public void insertUpdate(TextBuffer buffer, int offset, int count, char[] chars) {
      tracker.inserted(offset, count);
      for (TextBufferListener listener : listeners) {
        listener.insertUpdate(buffer, offset, count, chars);
      }
    }

    @Override
    public void removeUpdate(TextBuffer buffer, int offset, int count, char[] chars) {
      tracker.removed(offset, count);
      for (TextBufferListener listener : listeners) {
        listener.removeUpdate(buffer, offset, count, chars);
      }
    }

    @Override
    public void attributeUpdate(TextBuffer buffer, int attribute) {
      for (TextBufferListener listener : listeners) {
        listener.attributeUpdate(buffer, attribute);
      }
    }
  }
}
