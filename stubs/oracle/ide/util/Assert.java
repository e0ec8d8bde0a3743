// Stand-in for the host IDE's Assert timing helpers: startTiming marks a key's start time and
// endTiming logs the message with the elapsed milliseconds at FINE (at INFO when asked always).
package oracle.ide.util;

import java.text.MessageFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Assert {
  private static final Logger LOGGER = Logger.getLogger(Assert.class.getName());
  private static final Map<String, Long> STARTS = new ConcurrentHashMap<String, Long>();

  private Assert() {
  }

  // Only records the start; logger and always take effect in endTiming (logger: where it writes,
  // this class's logger when null; always: log at INFO instead of FINE).
  public static void startTiming(String key, Logger logger, boolean always) {
    STARTS.put(key, System.nanoTime());
  }

  public static void endTiming(String key, String message, Logger logger, boolean always) {
    Long start = STARTS.remove(key);
    if (null == start) {
      return;
    }
    long elapsedMillis = (System.nanoTime() - start) / 1000000L;
    Logger target = null != logger ? logger : LOGGER;
    Level level = always ? Level.INFO : Level.FINE;
    if (target.isLoggable(level)) {
      target.log(level, MessageFormat.format("{0} ({1} ms)", message, elapsedMillis));
    }
  }
}
