// Stand-in for the host IDE's QueryFailedException: an index could not answer a query.
package oracle.ide.index;

public class QueryFailedException extends Exception {
  private static final long serialVersionUID = 1L;

  public QueryFailedException(String message) {
    super(message);
  }
}
