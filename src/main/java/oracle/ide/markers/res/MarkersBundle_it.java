/*
 * Supplies the Italian-locale markers strings as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle creates it through the public constructor and reads getContents once to
 * build the lookup table that answers getString. The public String constants name the same 28 keys
 * that contents holds, one row each. A key missing here is looked up in the parent bundle if one
 * is set; otherwise getString throws MissingResourceException.
 */
package oracle.ide.markers.res;

import java.util.ListResourceBundle;

/**
 * Resources bundle for markers extension
 */
public class MarkersBundle_it extends ListResourceBundle
{

    /**
     * Must stay public and take no arguments, because ResourceBundle.getBundle creates the class
     * reflectively through this constructor.
     */
    public MarkersBundle_it()
    {
        super();
    }

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it once into a
     * map: a null key or value throws NullPointerException, and a repeated key lets the later row
     * overwrite the earlier one.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row is {key, value}. The compiler joins literals split with +, so boundary spaces
     * matter: "non destinato " + "all'uso diretto." reads correctly, but without that space it
     * would become "destinatoall'uso". Scope labels such as "&File" keep their ampersand as stored
     * text.
     */
    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "Indicatori"},
        {"OWNER_NAME", "Oracle"},
        {"ERROR", "Errore"},
        {"WARNING", "Avvertenza"},
        {"INCOMPLETE", "Incompleto"},
        {"INFO", "Informazioni"},
        {"BASE_MARKER_NAME", "Indicatore"},
        {"BASE_MARKER_DESC", "Tipo di indicatore di base, non destinato " +
         "all'uso diretto."},
        {"TEXT_MARKER_NAME", "Indicatore di testo"},
        {"TEXT_MARKER_DESC", "Gli indicatori di testo vengono usati per " +
         "contrassegnare le posizioni o gli intervalli di testo in un file " +
         "o documento."},
        {"PROBLEM_MARKER_NAME", "Indicatore di problema"},
        {"PROBLEM_MARKER_DESC", "Gli indicatori di problemi vengono usati " +
         "per contrassegnare un oggetto e indicare la presenza di errori, " +
         "avvertenze o altri problemi."},
        {"TASK_MARKER_NAME", "Indicatore di attività"},
        {"TASK_MARKER_DESC", "Gli indicatori di attività vengono usati per " +
         "contrassegnare un oggetto e indicare un'attività che deve essere " +
         "completata."},
        {"ACTION_MARKER_NAME", "Indicatore di azioni"},
        {"ACTION_MARKER_DESC", "Gli indicatori di azioni vengono usati per " +
         "segnalare l'inizio e il completamento di un evento attivato dall'utente " +
         "che si prevede generi altri indicatori."},

        {"FILE_SCOPE", "&File"},
        {"FILE_SCOPE_DESC", "Mostra problemi noti correlati al file corrente"},
        {"PROJECT_SCOPE", "&Progetto"},
        {"PROJECT_SCOPE_DESC", "Mostra problemi noti relativi ai file del progetto corrente"},
        {"WORKING_SET_SCOPE", "&Set di lavoro"},
        {"WORKING_SET_SCOPE_DESC", "Mostra problemi noti relativi ai file del set di lavoro corrente"},
        {"WORKSPACE_SCOPE", "&Applicazione"},
        {"WORKSPACE_SCOPE_DESC", "Mostra problemi noti relativi ai file dell'applicazione corrente"},
        
        {"SCOPE_SUBMENU", "Ambito dei problemi correnti"},

        {"HIGH", "Alta"},
        {"NORMAL", "Normale"},
        {"LOW", "Bassa"}
    };

    /**
     * Each value equals its own name and a key in contents. These compile-time constants are
     * inlined into callers, so changing one means updating its row and recompiling callers.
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
    
    public static final String SCOPE_SUBMENU = "SCOPE_SUBMENU";

    public static final String HIGH              = "HIGH";
    public static final String NORMAL            = "NORMAL";
    public static final String LOW               = "LOW";
}
