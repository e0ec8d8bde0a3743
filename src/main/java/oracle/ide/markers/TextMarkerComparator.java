/*
 * Orders text markers by ascending start offset. As an adapter factory it returns itself for any
 * marker, so one instance serves every adaptation.
 */
package oracle.ide.markers;

import java.util.Comparator;

import oracle.ide.adapters.AdapterFactory;

public class TextMarkerComparator
  implements Comparator<TextMarker>, AdapterFactory<TextMarker, Comparator<TextMarker>> {
  public TextMarkerComparator() {
    super();
  }

  @Override
  public int compare(TextMarker o1, TextMarker o2) {
    int offset1 = o1.offset();
    int offset2 = o2.offset();

    return offset1 - offset2;
  }

  @Override
  public Comparator<TextMarker> adapt(TextMarker obj) { return this; }
}
