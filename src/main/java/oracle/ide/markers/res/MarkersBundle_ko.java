/*
 * Supplies the markers strings for the Korean locale as a java.util.ListResourceBundle keyed by
 * the same 28 names as its sibling bundles. ResourceBundle.getBundle creates it through the public
 * constructor and reads getContents once to build the map that getString consults. The public
 * String constants mirror the keys so callers avoid retyping literals. A key not found here falls
 * back to the parent bundle if one is set; otherwise getString throws MissingResourceException.
 */
package oracle.ide.markers.res;

import java.util.ListResourceBundle;

/**
 * Resources bundle for markers extension
 */
public class MarkersBundle_ko extends ListResourceBundle
{

    /**
     * Kept public and without parameters because ResourceBundle.getBundle instantiates the bundle
     * reflectively through this constructor.
     */
    public MarkersBundle_ko()
    {
        super();
    }

    /**
     * Returns the static array directly, so all calls see the same rows. ListResourceBundle loads
     * the pairs into a map once and throws NullPointerException for a null key or value. If a key
     * repeats, the later row overwrites the earlier one.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "\ud45c\uc2dc\uc790"},
        {"OWNER_NAME", "Oracle"},
        {"ERROR", "\uc624\ub958"},
        {"WARNING", "\uacbd\uace0"},
        {"INCOMPLETE", "\ubbf8\uc644\ub8cc"},
        {"INFO", "\uc815\ubcf4"},
        {"BASE_MARKER_NAME", "\ud45c\uc2dc\uc790"},
        {"BASE_MARKER_DESC", "\uae30\ubcf8 \ud45c\uc2dc\uc790 \uc720\ud615\uc774" +
         "\uba70 \uc9c1\uc811 \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
        {"TEXT_MARKER_NAME", "\ud14d\uc2a4\ud2b8 \ud45c\uc2dc\uc790"},
        {"TEXT_MARKER_DESC", "\ud14d\uc2a4\ud2b8 \ud45c\uc2dc\uc790\ub294 \ud30c" +
         "\uc77c \ub610\ub294 \ubb38\uc11c\uc5d0\uc11c \ud14d\uc2a4\ud2b8\uc758" +
         " \uc704\uce58/\ubc94\uc704\ub97c \ud45c\uc2dc\ud558\ub294 \ub370 \uc0ac" +
         "\uc6a9\ub429\ub2c8\ub2e4."},
        {"PROBLEM_MARKER_NAME", "\ubb38\uc81c \ud45c\uc2dc\uc790"},
        {"PROBLEM_MARKER_DESC", "\ubb38\uc81c \ud45c\uc2dc\uc790\ub294 \uc624\ub958," +
         " \uacbd\uace0 \ub610\ub294 \uae30\ud0c0 \ubb38\uc81c\uac00 \uc788\uc74c\uc744" +
          " \ub098\ud0c0\ub0b4\uae30 \uc704\ud574 \uac1d\uccb4\ub97c \ud45c\uc2dc\ud558\ub294" +
          " \ub370 \uc0ac\uc6a9\ub429\ub2c8\ub2e4."},
        {"TASK_MARKER_NAME", "\uc791\uc5c5 \ud45c\uc2dc\uc790"},
        {"TASK_MARKER_DESC", "\uc791\uc5c5 \ud45c\uc2dc\uc790\ub294 \uc644\ub8cc\ud574\uc57c" +
         " \ud558\ub294 \uc791\uc5c5\uc744 \ub098\ud0c0\ub0b4\uae30 \uc704\ud574 \uac1d\uccb4" +
         "\ub97c \ud45c\uc2dc\ud558\ub294 \ub370 \uc0ac\uc6a9\ub429\ub2c8\ub2e4."},
        {"ACTION_MARKER_NAME", "\uc791\uc5c5 \ud45c\uc2dc\uc790"},
        {"ACTION_MARKER_DESC", "\uc791\uc5c5 \ud45c\uc2dc\uc790\ub294 \ub2e4\ub978 \ud45c" +
         "\uc2dc\uc790\ub97c \uc0dd\uc131\ud558\ub294 \uac83\uc73c\ub85c \uc608\uc0c1\ub418" +
         "\ub294 \uc0ac\uc6a9\uc790\uac00 \ud65c\uc131\ud654\ud55c \uc774\ubca4\ud2b8\uc758 \uc2dc" +
         "\uc791\uacfc \uc644\ub8cc\ub97c \uc54c\ub9ac\ub294 \ub370 \uc0ac\uc6a9\ub429\ub2c8" +
         "\ub2e4."},

        {"FILE_SCOPE", "\ud30c\uc77c(&F)"},
        {"FILE_SCOPE_DESC", "\ud604\uc7ac \ud30c\uc77c\uacfc \uad00\ub828\ub41c \uc54c\ub824\uc9c4 \ubb38\uc81c\ub97c \ud45c\uc2dc\ud569\ub2c8\ub2e4."},
        {"PROJECT_SCOPE", "\ud504\ub85c\uc81d\ud2b8(&P)"},
        {"PROJECT_SCOPE_DESC", "\ud604\uc7ac \ud504\ub85c\uc81d\ud2b8\uc758 \ud30c\uc77c\uc5d0 \ub300\ud55c \uc54c\ub824\uc9c4 \ubb38\uc81c\ub97c \ud45c\uc2dc\ud569\ub2c8\ub2e4."},
        {"WORKING_SET_SCOPE", "\uc791\uc5c5 \uc9d1\ud569(&W)"},
        {"WORKING_SET_SCOPE_DESC", "\ud604\uc7ac \uc791\uc5c5 \uc9d1\ud569\uc758 \ud30c\uc77c\uc5d0 \ub300\ud55c \uc54c\ub824\uc9c4 \ubb38\uc81c\ub97c \ud45c\uc2dc\ud569\ub2c8\ub2e4."},
        {"WORKSPACE_SCOPE", "\uc560\ud50c\ub9ac\ucf00\uc774\uc158(&A)"},
        {"WORKSPACE_SCOPE_DESC", "\ud604\uc7ac \uc560\ud50c\ub9ac\ucf00\uc774\uc158\uc758 \ud30c\uc77c\uc5d0 \ub300\ud55c \uc54c\ub824\uc9c4 \ubb38\uc81c\ub97c \ud45c\uc2dc\ud569\ub2c8\ub2e4."},
        
        {"SCOPE_SUBMENU", "\ud604\uc7ac \ubb38\uc81c \ubc94\uc704"},

        {"HIGH", "\ub192\uc74c"},
        {"NORMAL", "\ubcf4\ud1b5"},
        {"LOW", "\ub0ae\uc74c"}
    };

    /**
     * The values equal the constant names and must match the keys in contents exactly. As
     * compile-time constants they are inlined into calling classes, which must be recompiled if a
     * value changes.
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

    public static final String FILE_SCOPE = "FILE_SCOPE";
    public static final String FILE_SCOPE_DESC = "FILE_SCOPE_DESC";
    public static final String PROJECT_SCOPE = "PROJECT_SCOPE";
    public static final String PROJECT_SCOPE_DESC = "PROJECT_SCOPE_DESC";
    public static final String WORKING_SET_SCOPE = "WORKING_SET_SCOPE";
    public static final String WORKING_SET_SCOPE_DESC = "WORKING_SET_SCOPE_DESC";
    public static final String WORKSPACE_SCOPE = "WORKSPACE_SCOPE";
    public static final String WORKSPACE_SCOPE_DESC = "WORKSPACE_SCOPE_DESC";

    /**
     * SCOPE_SUBMENU stands alone, with no _DESC partner, unlike the four scope keys above it.
     */
    public static final String SCOPE_SUBMENU = "SCOPE_SUBMENU";

    public static final String HIGH              = "HIGH";
    public static final String NORMAL            = "NORMAL";
    public static final String LOW               = "LOW";
}
