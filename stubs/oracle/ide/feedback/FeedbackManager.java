// Stand-in for the host IDE's FeedbackManager: reports an unexpected exception by logging it as a warning with its
// stack trace.
package oracle.ide.feedback;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class FeedbackManager {
  private static final Logger LOGGER = Logger.getLogger(FeedbackManager.class.getName());

  private FeedbackManager() {
  }

  public static void reportException(Throwable throwable) {
    LOGGER.log(Level.WARNING, String.valueOf(throwable), throwable);
  }

  public static void reportException(String message, Throwable throwable) {
    LOGGER.log(Level.WARNING, message, throwable);
  }
}
