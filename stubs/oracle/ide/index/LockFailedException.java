// Stand-in for the host IDE's LockFailedException: an index could not be locked.
package oracle.ide.index;

public class LockFailedException extends Exception {
  private static final long serialVersionUID = 1L;

  public LockFailedException(String message) {
    super(message);
  }
}
