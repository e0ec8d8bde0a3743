// Stand-in for the host IDE's LabelProvider: gives an object's label for a key.
package oracle.ide.model;

public interface LabelProvider<T> {
  String SHORT_LABEL = "SHORT_LABEL";
  String LONG_LABEL = "LONG_LABEL";
  String TOOLTIP = "TOOLTIP";
  String TO_STRING = "TO_STRING";

  String labelFor(T object, String key);
}
