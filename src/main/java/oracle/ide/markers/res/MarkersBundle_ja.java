/*
 * Supplies the markers strings for the Japanese locale as a java.util.ListResourceBundle with the
 * same 28 keys as the other markers bundles. ResourceBundle.getBundle creates it with the
 * no-argument constructor, then calls getContents once to fill the lookup table that getString
 * reads. The public constants repeat each key so callers can refer to entries by name. A key
 * absent here is looked up in the parent bundle if one is set; otherwise getString throws
 * MissingResourceException.
 */
package oracle.ide.markers.res;

import java.util.ListResourceBundle;

/**
 * Resources bundle for markers extension
 */
public class MarkersBundle_ja extends ListResourceBundle
{

    /**
     * Has to remain public and argument-free, since ResourceBundle.getBundle creates the bundle
     * reflectively through it. The explicit super() adds no setup of its own.
     */
    public MarkersBundle_ja()
    {
        super();
    }

    /**
     * Hands back the static array itself, so every call yields the same rows. ListResourceBundle
     * copies the pairs into a map once and throws NullPointerException on a null key or value.
     * With a duplicate key, the later row wins.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "\u30de\u30fc\u30ab\u30fc"},
        {"OWNER_NAME", "Oracle"},
        {"ERROR", "\u30a8\u30e9\u30fc"},
        {"WARNING", "\u8b66\u544a"},
        {"INCOMPLETE", "\u4e0d\u5b8c\u5168"},
        {"INFO", "\u60c5\u5831"},
        {"BASE_MARKER_NAME", "\u30de\u30fc\u30ab\u30fc"},
        {"BASE_MARKER_DESC", "\u57fa\u672c\u306e\u30de\u30fc\u30ab\u30fc" +
         "\u30fb\u30bf\u30a4\u30d7(\u76f4\u63a5\u4f7f\u7528\u5411\u3051\u3067" +
         "\u306f\u3042\u308a\u307e\u305b\u3093)"},
        {"TEXT_MARKER_NAME", "\u30c6\u30ad\u30b9\u30c8\u30fb\u30de\u30fc" +
         "\u30ab\u30fc"},
        {"TEXT_MARKER_DESC", "\u30c6\u30ad\u30b9\u30c8\u30fb\u30de\u30fc" +
         "\u30ab\u30fc\u306f\u3001\u30d5\u30a1\u30a4\u30eb\u307e\u305f\u306f" +
         "\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u5185\u306e\u30c6\u30ad\u30b9" +
         "\u30c8\u306e\u5834\u6240/\u7bc4\u56f2\u3092\u30de\u30fc\u30af" +
         "\u30a2\u30c3\u30d7\u3059\u308b\u305f\u3081\u306b\u4f7f\u7528\u3055" +
         "\u308c\u307e\u3059\u3002"},
        {"PROBLEM_MARKER_NAME", "\u554f\u984c\u30de\u30fc\u30ab\u30fc"},
        {"PROBLEM_MARKER_DESC", "\u554f\u984c\u30de\u30fc\u30ab\u30fc\u306f" +
         "\u3001\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30de\u30fc\u30af" +
         "\u30a2\u30c3\u30d7\u3057\u3066\u3001\u30a8\u30e9\u30fc\u3001\u8b66" +
         "\u544a\u307e\u305f\u306f\u4ed6\u306e\u554f\u984c\u306e\u5b58\u5728" +
         "\u3092\u793a\u3059\u305f\u3081\u306b\u4f7f\u7528\u3055\u308c\u307e" +
         "\u3059\u3002"},
        {"TASK_MARKER_NAME", "\u30bf\u30b9\u30af\u30fb\u30de\u30fc\u30ab\u30fc"},
        {"TASK_MARKER_DESC", "\u30bf\u30b9\u30af\u30fb\u30de\u30fc\u30ab\u30fc" +
         "\u306f\u3001\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30de\u30fc" +
         "\u30af\u30a2\u30c3\u30d7\u3057\u3066\u3001\u5b8c\u4e86\u3059\u308b" +
         "\u5fc5\u8981\u304c\u3042\u308b\u30bf\u30b9\u30af\u3092\u793a\u3059" +
         "\u305f\u3081\u306b\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002"},
        {"ACTION_MARKER_NAME", "\u30a2\u30af\u30b7\u30e7\u30f3\u30fb\u30de" +
         "\u30fc\u30ab\u30fc"},
        {"ACTION_MARKER_DESC", "\u30a2\u30af\u30b7\u30e7\u30f3\u30fb" +
         "\u30de\u30fc\u30ab\u30fc\u306f\u3001\u4ed6\u306e\u30de\u30fc" +
         "\u30ab\u30fc\u306e\u751f\u6210\u306b\u5fc5\u8981\u306a\u30e6" +
         "\u30fc\u30b6\u30fc\u306b\u3088\u308b\u30a2\u30af\u30c6\u30a3" +
         "\u30d6\u5316\u30a4\u30d9\u30f3\u30c8\u306e\u958b\u59cb\u3068\u5b8c" +
         "\u4e86\u3092\u793a\u3059\u305f\u3081\u306b\u4f7f\u7528\u3055\u308c" +
         "\u307e\u3059\u3002"},

        {"FILE_SCOPE", "\u30d5\u30a1\u30a4\u30eb(&F)"},
        {"FILE_SCOPE_DESC", "\u73fe\u5728\u306e\u30d5\u30a1\u30a4\u30eb\u306b" +
         "\u95a2\u9023\u3059\u308b\u65e2\u77e5\u306e\u554f\u984c\u3092\u8868" +
         "\u793a\u3057\u307e\u3059"},
        {"PROJECT_SCOPE", "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8(&P)"},
        {"PROJECT_SCOPE_DESC", "\u73fe\u5728\u306e\u30d7\u30ed\u30b8\u30a7" +
         "\u30af\u30c8\u306e\u30d5\u30a1\u30a4\u30eb\u306b\u95a2\u3059\u308b" +
         "\u65e2\u77e5\u306e\u554f\u984c\u3092\u8868\u793a\u3057\u307e\u3059"},
        {"WORKING_SET_SCOPE", "\u30ef\u30fc\u30ad\u30f3\u30b0\u30fb\u30bb" +
         "\u30c3\u30c8(&W)"},
        {"WORKING_SET_SCOPE_DESC", "\u73fe\u5728\u306e\u30ef\u30fc\u30ad\u30f3" +
         "\u30b0\u30fb\u30bb\u30c3\u30c8\u306e\u30d5\u30a1\u30a4\u30eb\u306b" +
         "\u95a2\u3059\u308b\u65e2\u77e5\u306e\u554f\u984c\u3092\u8868\u793a" +
         "\u3057\u307e\u3059"},
        {"WORKSPACE_SCOPE", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3" +
         "(&A)"},
        {"WORKSPACE_SCOPE_DESC", "\u73fe\u5728\u306e\u30a2\u30d7\u30ea" +
         "\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30d5\u30a1\u30a4\u30eb\u306b" +
         "\u95a2\u3059\u308b\u65e2\u77e5\u306e\u554f\u984c\u3092\u8868\u793a" +
         "\u3057\u307e\u3059"},

        {"SCOPE_SUBMENU", "\u73fe\u5728\u306e\u554f\u984c\u306e\u30b9\u30b3" +
         "\u30fc\u30d7"},

        {"HIGH", "\u9ad8"},
        {"NORMAL", "\u6a19\u6e96"},
        {"LOW", "\u4f4e"}
    };

    /**
     * Each constant's value is its own name and matches one key in contents exactly, because
     * lookups compare strings. Since they are compile-time constants, callers hold inlined copies.
     * Renaming a value therefore means changing its row too and recompiling every caller.
     */
    public static final String EXTENSION_NAME    = "EXTENSION_NAME";
    public static final String OWNER_NAME        = "OWNER_NAME";

    public static final String ERROR             = "ERROR";
    public static final String WARNING           = "WARNING";
    public static final String INCOMPLETE        = "INCOMPLETE";
    public static final String INFO              = "INFO";

    public static final String BASE_MARKER_NAME  = "BASE_MARKER_NAME";
    public static final String BASE_MARKER_DESC  = "BASE_MARKER_DESC";

    public static final String TEXT_MARKER_NAME  = "TEXT_MARKER_NAME";
    public static final String TEXT_MARKER_DESC  = "TEXT_MARKER_DESC";

    public static final String PROBLEM_MARKER_NAME  = "PROBLEM_MARKER_NAME";
    public static final String PROBLEM_MARKER_DESC  = "PROBLEM_MARKER_DESC";

    public static final String TASK_MARKER_NAME  = "TASK_MARKER_NAME";
    public static final String TASK_MARKER_DESC  = "TASK_MARKER_DESC";

    public static final String ACTION_MARKER_NAME  = "ACTION_MARKER_NAME";
    public static final String ACTION_MARKER_DESC  = "ACTION_MARKER_DESC";

    /**
     * Every scope has a label key and a _DESC key, and both rows exist in contents. A new scope
     * needs both rows added here and in each sibling bundle.
     */
    public static final String FILE_SCOPE = "FILE_SCOPE";
    public static final String FILE_SCOPE_DESC = "FILE_SCOPE_DESC";
    public static final String PROJECT_SCOPE = "PROJECT_SCOPE";
    public static final String PROJECT_SCOPE_DESC = "PROJECT_SCOPE_DESC";
    public static final String WORKING_SET_SCOPE = "WORKING_SET_SCOPE";
    public static final String WORKING_SET_SCOPE_DESC = "WORKING_SET_SCOPE_DESC";
    public static final String WORKSPACE_SCOPE = "WORKSPACE_SCOPE";
    public static final String WORKSPACE_SCOPE_DESC = "WORKSPACE_SCOPE_DESC";
    
    public static final String SCOPE_SUBMENU = "SCOPE_SUBMENU";

    /**
     * These three level keys are plain names; nothing in this class ranks or orders them.
     */
    public static final String HIGH              = "HIGH";
    public static final String NORMAL            = "NORMAL";
    public static final String LOW               = "LOW";
}
