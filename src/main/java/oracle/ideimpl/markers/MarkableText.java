/*
 * Extends MarkableNode for text files so text markers keep pointing at the same text while the
 * buffer is edited. addMarkers stamps each TextMarker with the current buffer version from a
 * TextBufferTracker and derives a missing offset from line and column. A buffer listener, attached
 * when the node is already open or later when nodeOpened fires, turns edits into one delayed
 * update that moves each stale marker's offset and length from its recorded version to the current
 * one and recomputes its line and column.
 */
package oracle.ideimpl.markers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerException;
import oracle.ide.markers.TextMarker;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.TextBufferTracker;
import oracle.ide.model.TextNode;
import oracle.javatools.buffer.LineMap;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferListener;
import oracle.javatools.util.Log;

import org.openide.util.RequestProcessor;

public class MarkableText extends MarkableNode<TextNode> {
  private static final RequestProcessor PROCESSOR =
    new RequestProcessor("MarkableText");

  private static final Log LOG = new Log("MarkableText");

  private static final String OFFSET_ATTR = "offset";
  private static final String LENGTH_ATTR = "length";
  private static final String BUFFER_VERSION_ATTR = "#_buffer_version";

  private static final String LINE_ATTR = "line";
  private static final String COLUMN_ATTR = "column";

  /**
   * Assigned in init, which runs during the MarkableNode constructor; this field and listener have
   * no initializer, so giving them one would overwrite that assignment after super returns.
   */
  private TextBufferTracker tracker;

  private TBL listener;

  public MarkableText(TextNode textNode) {
    super(textNode);
  }

  @Override
  protected void init(TextNode textNode) {
    super.init(textNode);
    tracker = TextBufferTracker.getTracker(textNode);
    
    if (textNode.isOpen()) {
    	textNode.addTextBufferListener(getListener());	
    }
  }

  @Override
  public void addMarkers(Marker... markers) throws MarkerException {
    for (Marker marker : markers) {
      if (marker instanceof TextMarker) {
        TextMarker textMarker = (TextMarker) marker;

        //Record the buffer version the marker was registered at
        Map<String, Object> attrs = textMarker.getAttributes();
        // The version lets updateTextMarkers tell which markers already match the buffer and from
        // which version the tracker must adjust the others.
        attrs.put(BUFFER_VERSION_ATTR, tracker.getVersion());

        //If no text offsets present, get offsets from line/column
        if ((true == attrs.containsKey(LINE_ATTR))
          && (true == attrs.containsKey(COLUMN_ATTR))
          && (false == attrs.containsKey(OFFSET_ATTR))) {
          TextNode textNode = getNode();
          try {
            TextBuffer buffer = textNode.acquireTextBuffer();
            if (null != buffer) {
              LineMap lineMap = buffer.getLineMap();
              int offset = lineMap.getLineStartOffset(textMarker.line() - 1) + textMarker.column();
              attrs.put(OFFSET_ATTR, offset);
            }
          } finally {
            textNode.releaseTextBuffer();
          }
        }

        marker.update(attrs, true);
      }
    }

    super.addMarkers(markers);
  }

  /**
   * Adjusts offset, length, line and column of the text markers in our node
   * to the current buffer version.
   */
  private void updateTextMarkers() {
    // Reused output for tracker.adjustOffsetLength, which writes the new offset at index 0 and the
    // new length at index 1.
    int[] newOffsetAndLength = new int[] {0, 0};
    TextNode textNode = getNode();

    try {
      LOG.trace("Updating TextMarkers for {0}", textNode);
      TextBuffer buffer = textNode.acquireTextBuffer();
      LineMap lineMap = (null != buffer) ? buffer.getLineMap() : null;

      List<TextMarker> markers = getMarkers(TextMarker.class, true);
      for (TextMarker marker : markers) {
        int oldOffset = marker.offset();
        int oldLength = marker.length();
        // Markers without a recorded version are treated as version 0.
        int oldVersion = marker.getAttribute(BUFFER_VERSION_ATTR, 0);

        //If we're up to date already, no work required
        if (oldVersion == tracker.getVersion()) {
          continue;
        }

        // Maps the span from the marker's own version to the current one, so markers stamped at
        // different versions each get the right adjustment.
        tracker.adjustOffsetLength(oldOffset, oldLength, oldVersion, newOffsetAndLength);

        try {
          //apply updates
          Map<String, Object> attrs = new HashMap<String, Object>();
          attrs.put(OFFSET_ATTR, newOffsetAndLength[0]);
          attrs.put(LENGTH_ATTR, newOffsetAndLength[1]);
          attrs.put(BUFFER_VERSION_ATTR, tracker.getVersion());

          // The stored line number is one-based, the column zero-based.
          if (null != lineMap) {
            int offset = newOffsetAndLength[0];
            int line = lineMap.getLineFromOffset(offset);
            int column = offset - lineMap.getLineStartOffset(line);
            line += 1;
            attrs.put(LINE_ATTR, line);
            attrs.put(COLUMN_ATTR, column);
          }

          LOG.trace("Updating attributes for marker ({0}) to {1}", marker, attrs);
          marker.update(attrs, false);
        } catch (MarkerException me) {
          FeedbackManager.reportException(me);
        }
      }
    } finally {
      textNode.releaseTextBuffer();
    }
  }

  public void nodeOpened(NodeEvent e) {
    Node node = e.getNode();

    if (node instanceof TextNode) {
      ((TextNode) node).addTextBufferListener(getListener());
    }
  }

  /**
   * Lazily creates one listener per instance so init and nodeOpened attach the same object.
   */
  private TextBufferListener getListener() {
    synchronized (this) {
      if (null == listener) {
        listener = new TBL();
      }
    }

    return listener;
  }

  /**
   * Schedules a delayed marker update on buffer changes; no new update is
   * scheduled while one is still pending.
   */
  private class TBL implements TextBufferListener {
    /**
     * Volatile because it is set by the listener callbacks and cleared from the RequestProcessor
     * task, which can run on different threads.
     */
    private volatile ScheduledFuture<?> scheduled;

    public void insertUpdate(TextBuffer buffer,
                             int offset,
                             int count,
                             char[] insertedData) {
      updateTextMarkers();
    }

    public void removeUpdate(TextBuffer buffer,
                             int offset,
                             int count,
                             char[] removedData) {
      updateTextMarkers();
    }

    public void attributeUpdate(TextBuffer buffer,
                                int attribute) {
      // Attribute changes don't move markers.
    }

    private void updateTextMarkers() {
      // Edits arriving while an update is still pending are folded into it instead of scheduling
      // another.
      if (null != scheduled && false == scheduled.isDone()) {
        return;
      }

      scheduled =
          PROCESSOR.schedule(new Runnable() {
                               @Override
                               public void run() {
                                 // Cleared before the update runs, so an edit made during the
                                 // update schedules a fresh pass.
                                 scheduled = null;
                                 MarkableText.this.updateTextMarkers();
                               }
                             },
                             500,
                             TimeUnit.MILLISECONDS);
    }
  }
}
