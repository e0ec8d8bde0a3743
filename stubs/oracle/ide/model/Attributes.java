// Stand-in for the host IDE's Attributes: the attributes of an Element; the project reads none of them.
package oracle.ide.model;

public interface Attributes {
}
