/*
 * Supplies Traditional Chinese display text for the markers resources as a ListResourceBundle,
 * which ResourceBundle.getBundle selects for the zh_TW locale by the class-name suffix.
 * getContents is called once, on the first lookup, and its rows fill the bundle's key map. Each
 * public String constant equals its own name and one row key, which lets callers avoid literal key
 * strings. A key that is not found here is resolved through the parent bundle.
 */
package oracle.ide.markers.res;

import java.util.ListResourceBundle;

public class MarkersBundle_zh_TW extends ListResourceBundle
{
  /**
   * Must stay public and argument-free because getBundle creates the bundle reflectively.
   */
  public MarkersBundle_zh_TW()
  {
  }

  /**
   * Returns the static array directly. ListResourceBundle copies its rows into a map only on the
   * first lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row pairs a key with its value. A null entry throws NullPointerException while the map is
   * built, and a repeated key keeps the later row. Text such as (&W) is returned exactly as
   * stored.
   */
  static final Object[][] contents =
  {
      {"EXTENSION_NAME", "標記"},
      {"OWNER_NAME", "Oracle"},

      {"ERROR", "錯誤"},
      {"WARNING", "警告"},
      {"INCOMPLETE", "未完成"},
      {"INFO", "資訊"},

      {"BASE_MARKER_NAME", "標記"},
      {"BASE_MARKER_DESC", "基礎標記類型, 不供直接使用."},

      {"TEXT_MARKER_NAME", "文字標記"},
      {"TEXT_MARKER_DESC", "文字標記主要用於標記檔案或文件中文字的位置/範圍."},

      {"PROBLEM_MARKER_NAME", "問題標記"},
      {"PROBLEM_MARKER_DESC", "問題標記主要用於標記物件, 以表示有錯誤、警告或其他問題."},

      {"TASK_MARKER_NAME", "工作標記"},
      {"TASK_MARKER_DESC", "工作標記主要用於標記物件, 以表示有需要完成的工作."},

      {"ACTION_MARKER_NAME", "動作標記"},
      {"ACTION_MARKER_DESC", "動作標記主要用於以訊號傳達應該產生其他標記之使用者啟動事件的開始與完成."},

      {"FILE_SCOPE", "檔案(&F)"},
      {"FILE_SCOPE_DESC", "顯示與目前檔案有關的已知問題"},

      {"PROJECT_SCOPE", "專案(&P)"},
      {"PROJECT_SCOPE_DESC", "顯示目前專案中檔案的已知問題"},

      {"WORKING_SET_SCOPE", "工作集(&W)"},
      {"WORKING_SET_SCOPE_DESC", "顯示目前工作集中檔案的已知問題"},

      {"WORKSPACE_SCOPE", "應用程式(&A)"},
      {"WORKSPACE_SCOPE_DESC", "顯示目前應用程式中檔案的已知問題"},

      {"SCOPE_SUBMENU", "目前的問題範圍"},

      {"HIGH", "高"},
      {"NORMAL", "一般"},
      {"LOW", "低"},
  };

  /**
   * The constant values mirror the keys in contents. If one drifts from its row, getString with it
   * throws MissingResourceException unless a parent bundle still has the key.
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

  public static final String PROJECT_SCOPE= "PROJECT_SCOPE";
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
