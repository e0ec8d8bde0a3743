// Stand-in for the host IDE's TextBufferTracker: one per TextNode, it counts the edits of the
// node's buffer (the version) and moves a text range through the edits made since a version.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

public final class TextBufferTracker {
  private record Edit(boolean insert, int offset, int count) {
  }

  private final List<Edit> edits = new ArrayList<Edit>();

  TextBufferTracker() {
  }

  public static TextBufferTracker getTracker(TextNode node) {
    return node.getTracker();
  }

  public synchronized int getVersion() {
    return edits.size();
  }

  // result[0] gets the new offset, result[1] the new length. An insert at or before the range's
  // start shifts it, one inside it grows it; a remove before it shifts it back, one overlapping it
  // shrinks it.
  public synchronized void adjustOffsetLength(int offset, int length, int fromVersion, int[] result) {
    int start = offset;
    int end = offset + length;
    for (int version = Math.max(0, fromVersion); version < edits.size(); version++) {
      Edit edit = edits.get(version);
      if (edit.insert()) {
        int newStart = (edit.offset() <= start) ? start + edit.count() : start;
        int newEnd = (edit.offset() < end) ? end + edit.count() : end;
        start = newStart;
        end = Math.max(newStart, newEnd);
      } else {
        start = afterRemove(start, edit);
        end = afterRemove(end, edit);
      }
    }
    result[0] = start;
    result[1] = end - start;
  }

  private static int afterRemove(int position, Edit edit) {
    if (position <= edit.offset()) {
      return position;
    }
    if (position <= edit.offset() + edit.count()) {
      return edit.offset();
    }
    return position - edit.count();
  }

  synchronized void inserted(int offset, int count) {
    edits.add(new Edit(true, offset, count));
  }

  synchronized void removed(int offset, int count) {
    edits.add(new Edit(false, offset, count));
  }
}
