package oracle.ide.markers;

/**
 * A checked exception thrown when a marker operation cannot be completed.
 */
public class MarkerException extends Exception {
    /**
     * Creates an exception with the given message.
     *
     * @param message the detail message
     */
    public MarkerException(final String message) {
        super(message);
    }

    /**
     * Creates an exception caused by the given throwable.
     *
     * @param cause the cause
     */
    public MarkerException(final Throwable cause) {
        super(cause);
    }
}
