/*
 * Holds the German translations of the marker strings. When MarkersBundle.getBundle loads the base
 * name under a German default locale, ResourceBundle selects this class, and any key missing here
 * falls back to the base MarkersBundle. It extends ListResourceBundle directly, so it offers no
 * static lookup helpers, only its contents table and its own copy of the key constants.
 */
package oracle.ide.markers.res;

import java.util.ListResourceBundle;

public class MarkersBundle_de
  extends ListResourceBundle
 {
  /**
   * Returns the static table itself; ListResourceBundle reads it to build its lookup and then
   * serves keys from that.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Rows must reuse the base bundle's keys exactly. A misspelled key adds an entry nothing asks
   * for, and the English base text shows for the intended key instead.
   */
  static final Object[][] contents = 
  {
     {"EXTENSION_NAME", "Marker"},
     {"OWNER_NAME", "Oracle"},
     {"ERROR", "Fehler"},
     {"WARNING", "Warnung"},
     {"INCOMPLETE", "Unvollständig"},
     {"INFO", "Info"},
     {"BASE_MARKER_NAME", "Marker"},
     {"BASE_MARKER_DESC", "Basismarkertyp, nicht für direkte Verwendung gedacht."},
     {"TEXT_MARKER_NAME", "Textmarker"},
     {"TEXT_MARKER_DESC", "Mit Textmarkern werden Textstellen/-bereiche in einer Datei oder einem Dokument markiert."},
     {"PROBLEM_MARKER_NAME", "Problemmarker"},
     {"PROBLEM_MARKER_DESC", "Mit Problemmarkern werden Objekte markiert, um vorhandene Fehler, Warnungen oder andere Probleme anzugeben."},
     {"TASK_MARKER_NAME", "Aufgabenmarker"},
     {"TASK_MARKER_DESC", "Mit Aufgabenmarkern werden Objekte markiert, um eine abzuschließende Aufgabe anzugeben."},
     {"ACTION_MARKER_NAME", "Aktionsmarker"},
     {"ACTION_MARKER_DESC", "Mit Aktionsmarkern werden der Anfang und der Abschluss eines vom Benutzer aktivierten Ereignisses markiert, von dem erwartet wird, dass es andere Marker generiert."},
     {"FILE_SCOPE", "&Datei"},
     {"FILE_SCOPE_DESC", "Zeigt bekannte Probleme zur aktuellen Datei an"},
     {"PROJECT_SCOPE", "&Projekt"},
     {"PROJECT_SCOPE_DESC", "Zeigt bekannte Probleme für Dateien im aktuellen Projekt an"},
     {"WORKING_SET_SCOPE", "&Arbeitsbereich"},
     {"WORKING_SET_SCOPE_DESC", "Zeigt bekannte Probleme für Dateien im aktuellen Arbeitsbereich an"},
     {"WORKSPACE_SCOPE", "&Anwendung"},
     {"WORKSPACE_SCOPE_DESC", "Zeigt bekannte Probleme für Dateien in der aktuellen Anwendung an"},
     {"SCOPE_SUBMENU", "Geltungsbereich aktueller Probleme"},
     {"HIGH", "Hoch"},
     {"NORMAL","Normal"},
     {"LOW", "Niedrig"},
  };

  /**
   * These name keys, not German text, so they equal MarkersBundle's constants, and either class's
   * constants find the same rows.
   */
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String OWNER_NAME = "OWNER_NAME";
  public static final String ERROR = "ERROR";
  public static final String WARNING = "WARNING";
  public static final String INCOMPLETE = "INCOMPLETE";
  public static final String INFO = "INFO";
  public static final String BASE_MARKER_NAME = "BASE_MARKER_NAME";
  public static final String BASE_MARKER_DESC = "BASE_MARKER_DESC";
  public static final String TEXT_MARKER_NAME = "TEXT_MARKER_NAME";
  public static final String TEXT_MARKER_DESC = "TEXT_MARKER_DESC";
  public static final String PROBLEM_MARKER_NAME = "PROBLEM_MARKER_NAME";
  public static final String PROBLEM_MARKER_DESC = "PROBLEM_MARKER_DESC";
  public static final String TASK_MARKER_NAME = "TASK_MARKER_NAME";
  public static final String TASK_MARKER_DESC = "TASK_MARKER_DESC";
  public static final String ACTION_MARKER_NAME = "ACTION_MARKER_NAME";
  public static final String ACTION_MARKER_DESC = "ACTION_MARKER_DESC";
  public static final String FILE_SCOPE = "FILE_SCOPE";
  public static final String FILE_SCOPE_DESC = "FILE_SCOPE_DESC";
  public static final String PROJECT_SCOPE = "PROJECT_SCOPE";
  public static final String PROJECT_SCOPE_DESC = "PROJECT_SCOPE_DESC";
  public static final String WORKING_SET_SCOPE = "WORKING_SET_SCOPE";
  public static final String WORKING_SET_SCOPE_DESC = "WORKING_SET_SCOPE_DESC";
  public static final String WORKSPACE_SCOPE = "WORKSPACE_SCOPE";
  public static final String WORKSPACE_SCOPE_DESC = "WORKSPACE_SCOPE_DESC";
  public static final String SCOPE_SUBMENU = "SCOPE_SUBMENU";
  public static final String HIGH = "HIGH";
  public static final String NORMAL = "NORMAL";
  public static final String LOW = "LOW";  
}
