/*
 * Holds the French translations of the marker strings. ResourceBundle loads this class for
 * MarkersBundle.getBundle under a French default locale, and any key it lacks is then taken from
 * the base MarkersBundle. It extends ListResourceBundle directly and adds no helpers; callers
 * reach its entries through the base class's static methods.
 */
package oracle.ide.markers.res;

import java.util.ListResourceBundle;

public class MarkersBundle_fr
  extends ListResourceBundle
 {
  /**
   * ListResourceBundle builds its key lookup from this static array, which is returned as is.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys must match the base bundle's keys exactly, or the English text shows for the intended
   * key. Several entries contain apostrophes, as in "d'une"; MarkersBundle.format passes text
   * through MessageFormat, where a single quote starts quoted text, so those apostrophes come out
   * intact only through get or res.
   */
  static final Object[][] contents = 
  {
     {"EXTENSION_NAME", "Marqueurs"},
     {"OWNER_NAME", "Oracle"},
     {"ERROR", "Erreur"},
     {"WARNING", "Avertissement"},
     {"INCOMPLETE", "Incomplet"},
     {"INFO", "Informations"},
     {"BASE_MARKER_NAME", "Marqueur"},
     {"BASE_MARKER_DESC", "Type de marqueur de base, non destiné à une utilisation directe."},
     {"TEXT_MARKER_NAME", "Marqueur de texte"},
     {"TEXT_MARKER_DESC", "Les marqueurs de texte sont utilisés pour baliser des emplacements/plages de texte dans un fichier ou document."},
     {"PROBLEM_MARKER_NAME", "Marqueur de problème"},
     {"PROBLEM_MARKER_DESC", "Les marqueurs de problème sont utilisés pour baliser un objet afin d'indiquer la présence d'une erreur, d'un avertissement ou d'un autre problème."},
     {"TASK_MARKER_NAME", "Marqueur de tâche"},
     {"TASK_MARKER_DESC", "Les marqueurs de tâche sont utilisés pour baliser un objet afin d'indiquer une tâche qui doit être terminée."},
     {"ACTION_MARKER_NAME", "Marqueur d'action"},
     {"ACTION_MARKER_DESC", "Les marqueurs d'action sont utilisés pour signaler le début et la fin d'un événement activé par l'utilisateur et censé générer d'autres marqueurs."},
     {"FILE_SCOPE", "&Fichier"},
     {"FILE_SCOPE_DESC", "Affiche les problèmes connus relatifs au fichier en cours"},
     {"PROJECT_SCOPE", "&Projet"},
     {"PROJECT_SCOPE_DESC", "Affiche les problèmes connus pour les fichiers du projet en cours"},
     {"WORKING_SET_SCOPE", "&Ensemble de travail"},
     {"WORKING_SET_SCOPE_DESC", "Affiche les problèmes connus pour les fichiers de l'ensemble de travail en cours"},
     {"WORKSPACE_SCOPE", "&Application"},
     {"WORKSPACE_SCOPE_DESC", "Affiche les problèmes connus pour les fichiers de l'application en cours"},
     {"SCOPE_SUBMENU", "Portée des problèmes en cours"},
     {"HIGH", "Elevée"},
     {"NORMAL","Normale"},
     {"LOW", "Faible"},
  };

  /**
   * Key names equal to the base class's constants and to the first column of contents, so any set
   * of these constants finds the same rows.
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
