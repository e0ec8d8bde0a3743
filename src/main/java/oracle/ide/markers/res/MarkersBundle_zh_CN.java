/*
 * Supplies Simplified Chinese display text for the markers resources as a ListResourceBundle,
 * chosen by ResourceBundle.getBundle for the zh_CN locale through the class-name suffix. The rows
 * in contents are read through getContents on the first lookup and turned into a key map. The
 * public String constants repeat the row keys word for word, so code can name an entry through a
 * constant. A key that is absent here is looked up in the parent bundle.
 */
package oracle.ide.markers.res;

import java.util.ListResourceBundle;

public class MarkersBundle_zh_CN extends ListResourceBundle
{
  /**
   * Public no-argument constructor, needed for getBundle to instantiate the bundle reflectively.
   */
  public MarkersBundle_zh_CN()
  {
  }

  /**
   * Hands back the static array itself. Its rows are copied into the lookup map only once, on the
   * first lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Rows are key, then value. A null in either place throws NullPointerException when the map is
   * built, and a duplicated key keeps the later value. Markers such as (&F) are part of the stored
   * text.
   */
  static final Object[][] contents =
  {
      {"EXTENSION_NAME", "标记"},
      {"OWNER_NAME", "Oracle"},

      {"ERROR", "错误"},
      {"WARNING", "警告"},
      {"INCOMPLETE", "未完成"},
      {"INFO", "信息"},

      {"BASE_MARKER_NAME", "标记"},
      {"BASE_MARKER_DESC", "基本标记类型, 不能直接使用。"},

      {"TEXT_MARKER_NAME", "文本标记"},
      {"TEXT_MARKER_DESC", "文本标记用于标记文本在文件或文档中的位置/范围。"},

      {"PROBLEM_MARKER_NAME", "问题标记"},
      {"PROBLEM_MARKER_DESC", "问题标记用于标记某个对象以便指示存在错误, 警告或其他问题。"},

      {"TASK_MARKER_NAME", "任务标记"},
      {"TASK_MARKER_DESC", "任务标记用于标记某个对象以便指示需要完成的任务。"},

      {"ACTION_MARKER_NAME", "操作标记"},
      {"ACTION_MARKER_DESC", "操作标记用于发出信号, 指示应生成其他标记的用户激活事件的开始和完成。"},

      {"FILE_SCOPE", "文件(&F)"},
      {"FILE_SCOPE_DESC", "显示与当前文件相关的已知问题"},

      {"PROJECT_SCOPE", "项目(&P)"},
      {"PROJECT_SCOPE_DESC", "显示当前项目中的文件的已知问题"},

      {"WORKING_SET_SCOPE", "工作集(&W)"},
      {"WORKING_SET_SCOPE_DESC", "显示当前工作集中的文件的已知问题"},

      {"WORKSPACE_SCOPE", "应用程序(&A)"},
      {"WORKSPACE_SCOPE_DESC", "显示当前应用程序中的文件的已知问题"},

      {"SCOPE_SUBMENU", "当前问题范围"},

      {"HIGH", "高"},
      {"NORMAL", "正常"},
      {"LOW", "低"},

  };

  /**
   * Each value must match a key in contents exactly; a mismatch makes getString throw
   * MissingResourceException when no parent bundle has the key.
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
