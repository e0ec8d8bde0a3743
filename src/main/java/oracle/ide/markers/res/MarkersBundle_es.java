/*
 * Holds the Spanish translations of the marker strings. ResourceBundle picks this class when
 * MarkersBundle.getBundle runs under a Spanish default locale, and any key it lacks is then taken
 * from the base MarkersBundle. It extends ListResourceBundle, not MarkersBundle, so lookups still
 * go through the base class's static get, res and format methods.
 */
package oracle.ide.markers.res;

import java.util.ListResourceBundle;

public class MarkersBundle_es
  extends ListResourceBundle
 {
  /**
   * ListResourceBundle reads this static array to build its key lookup; the array itself is handed
   * out, not copied.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys must match the base bundle's spelling exactly. A row whose key differs is never
   * requested, and the English text appears for the key it was meant to cover.
   */
  static final Object[][] contents = 
  {
     {"EXTENSION_NAME", "Marcadores"},
     {"OWNER_NAME", "Oracle"},
     {"ERROR", "Error"},
     {"WARNING", "Advertencia"},
     {"INCOMPLETE", "Incompleto"},
     {"INFO", "Información"},
     {"BASE_MARKER_NAME", "Marcador"},
     {"BASE_MARKER_DESC", "Tipo de marcador base, no está destinado para uso directo."},
     {"TEXT_MARKER_NAME", "Marcador de Texto"},
     {"TEXT_MARKER_DESC", "Los marcadores de texto se emplean para marcar las ubicaciones o rangos del texto de un archivo o documento."},
     {"PROBLEM_MARKER_NAME", "Marcador de Problemas"},
     {"PROBLEM_MARKER_DESC", "Los marcadores de problemas marcan un objeto para indicar un error, advertencia o cualquier otro problema."},
     {"TASK_MARKER_NAME", "Marcador de Tareas"},
     {"TASK_MARKER_DESC", "Los marcadores de tareas marcan un objeto para señalar una tarea que se debe completar."},
     {"ACTION_MARKER_NAME", "Marcador de Acciones"},
     {"ACTION_MARKER_DESC", "Los marcadores de acciones se emplean para señalar el principio y el final de un evento activado por el usuario que se espera que genere otros marcadores."},
     {"FILE_SCOPE", "&Archivo"},
     {"FILE_SCOPE_DESC", "Mostrar los problemas conocidos relacionados con el archivo actual"},
     {"PROJECT_SCOPE", "&Proyecto"},
     {"PROJECT_SCOPE_DESC", "Mostrar los problemas conocidos en los archivos del proyecto actual"},
     {"WORKING_SET_SCOPE", "&Juego de Trabajo"},
     {"WORKING_SET_SCOPE_DESC", "Mostrar los problemas conocidos en los archivos del actual juego de trabajo"},
     {"WORKSPACE_SCOPE", "&Aplicación"},
     {"WORKSPACE_SCOPE_DESC", "Mostrar los problemas conocidos en los archivos de la aplicación actual"},
     {"SCOPE_SUBMENU", "Ámbito Actual de los Problemas"},
     {"HIGH", "Alta"},
     {"NORMAL","Normal"},
     {"LOW", "Baja"},
  };

  /**
   * Key names, not Spanish text; they equal the base class's constants, so code may use either set
   * to look up the same rows.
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
