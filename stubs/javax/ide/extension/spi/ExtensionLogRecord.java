// Stand-in for the host IDE's ExtensionLogRecord: a log record that also carries the extension (and manifest line) it concerns.
package javax.ide.extension.spi;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.ide.extension.Extension;

public class ExtensionLogRecord extends LogRecord {
  private final transient Extension extension;
  private final int line;

  public ExtensionLogRecord(Level level, String message, Extension extension, int line) {
    super(level, message);
    this.extension = extension;
    this.line = line;
  }

  public Extension getExtension() {
    return extension;
  }

  public int getLineNumber() {
    return line;
  }
}
