/*
 * Empty English subclass that inherits the base bundle's contents, so English locales resolve
 * here.
 */
package oracle.ide.markers.res;

public class MarkersBundle_en
  extends MarkersBundle {

  public MarkersBundle_en() {
    super();
  }
}
