// Stand-in for the host IDE's Log: a named trace log, formatted with MessageFormat and written
// through java.util.logging at the FINEST level.
package oracle.javatools.util;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
  private final Logger logger;

  public Log(String name) {
    this.logger = Logger.getLogger(name);
  }

  public void trace(String pattern, Object... args) {
    if (logger.isLoggable(Level.FINEST)) {
      logger.log(Level.FINEST, MessageFormat.format(pattern, args));
    }
  }
}
