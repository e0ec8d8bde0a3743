// Stand-in for the host IDE's Operator: a function from one value to a result.
package oracle.javatools.patterns;

public interface Operator<S, R> {
  R operate(S value);
}
