/*
 * Supplies the markers extension's base English strings and a statically cached bundle for looking
 * them up. getBundle loads the bundle by its base name through ResourceBundle, which picks the
 * locale-specific sibling class for the default locale and falls back to this one. get, res and
 * format all route through that cached instance. The key constants below mirror the first column
 * of contents, so callers can pass them instead of literal strings.
 */
package oracle.ide.markers.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class MarkersBundle
  extends ListResourceBundle
 {
   /**
    * Filled on the first getBundle call and reused after that, so the default locale at that first
    * call decides which translation every later lookup sees.
    */
   private static ResourceBundle instance;

   public MarkersBundle() {
     super();
   }

   /**
    * Loads with the default locale; if no class for the base name exists, ResourceBundle.getBundle
    * throws MissingResourceException.
    */
   public static final ResourceBundle getBundle() {
     if (instance == null)
       instance = ResourceBundle.getBundle("oracle.ide.markers.res.MarkersBundle");
     return instance;
   }

   /**
    * Throws MissingResourceException when the key is in neither the chosen bundle nor its parents.
    */
   public static String get(String key) {
     return getBundle().getString(key);
   }

   /**
    * Same lookup as get under another name.
    */
   public static String res(String key) {
     return get(key);
   }

   /**
    * Fills MessageFormat placeholders in the looked-up pattern; for example, a pattern "{0} of
    * {1}" with arguments 3 and 7 yields "3 of 7". A single quote in a pattern starts quoted text,
    * so an apostrophe only survives if it is doubled.
    */
   public static String format(String key, Object... arguments) {
     return MessageFormat.format(get(key), arguments);
   }

  /**
   * ListResourceBundle calls this to build its key lookup; it returns the shared static array
   * itself, not a copy.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a key followed by its English text. The scope labels put an ampersand before one
   * letter, and each translation does the same in its own labels.
   */
  static final Object[][] contents = 
  {
     {"EXTENSION_NAME", "Markers"},
     {"OWNER_NAME", "Oracle"},
     {"ERROR", "Error"},
     {"WARNING", "Warning"},
     {"INCOMPLETE", "Incomplete"},
     {"INFO", "Info"},
     {"BASE_MARKER_NAME", "Marker"},
     {"BASE_MARKER_DESC", "Base marker type, not intended for direct use."},
     {"TEXT_MARKER_NAME", "Text Marker"},
     {"TEXT_MARKER_DESC", "Text markers are used to mark-up locations/ranges of text in a file or document."},
     {"PROBLEM_MARKER_NAME", "Problem Marker"},
     {"PROBLEM_MARKER_DESC", "Problem markers are used to mark-up an object to indicate the presence of an error, warning or other problem."},
     {"TASK_MARKER_NAME", "Task Marker"},
     {"TASK_MARKER_DESC", "Task markers are used to mark-up an object to indicate a task that needs to be completed."},
     {"ACTION_MARKER_NAME", "Action Marker"},
     {"ACTION_MARKER_DESC", "Action markers are used to signal the beginning and completion of a user-activated event that is expected to generate other markers."},
     {"FILE_SCOPE", "&File"},
     {"FILE_SCOPE_DESC", "Show known issues related to the current file"},
     {"PROJECT_SCOPE", "&Project"},
     {"PROJECT_SCOPE_DESC", "Show known issues for files in the current project"},
     {"WORKING_SET_SCOPE", "&Working Set"},
     {"WORKING_SET_SCOPE_DESC", "Show known issues for files in the current working set"},
     {"WORKSPACE_SCOPE", "&Application"},
     {"WORKSPACE_SCOPE_DESC", "Show known issues for files in the current application"},
     {"SCOPE_SUBMENU", "Current Issues Scope"},
     {"HIGH", "High"},
     {"NORMAL","Normal"},
     {"LOW", "Low"},     
  };

  /**
   * Each constant's value is its own name and matches a row in contents; a key with no row makes
   * get throw.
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
