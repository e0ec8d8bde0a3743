/*
 * Supplies Brazilian Portuguese display text for the markers resources as a ListResourceBundle,
 * which ResourceBundle.getBundle picks for the pt_BR locale by the class-name suffix. On the first
 * lookup the bundle calls getContents once and copies the rows of contents into its key map. Each
 * public String constant below holds exactly its own name, which is also the key of one row, so
 * callers can look text up through a constant instead of a literal. A key missing here falls
 * through to the parent bundle, and one missing everywhere raises MissingResourceException.
 */
package oracle.ide.markers.res;

import java.util.ListResourceBundle;

public class MarkersBundle_pt_BR extends ListResourceBundle
{
  /**
   * Kept public and without arguments because getBundle creates the bundle reflectively through
   * this constructor.
   */
  public MarkersBundle_pt_BR()
  {
  }

  /**
   * Returns the shared static array itself, not a copy; since the rows are copied into a map on
   * the first lookup, changes to the array after that are not seen by a bundle already loaded.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key followed by its localized value. A null key or value makes the map build
   * throw NullPointerException, and a repeated key keeps the later row. The '&' inside some values
   * is stored and returned unchanged.
   */
  static final Object[][] contents =
  {
      {"EXTENSION_NAME", "Marcadores"},
      {"OWNER_NAME", "Oracle"},

      {"ERROR", "Erro"},
      {"WARNING", "Advertência"},
      {"INCOMPLETE", "Incompleto"},
      {"INFO", "Informações"},

      {"BASE_MARKER_NAME", "Marcador"},
      {"BASE_MARKER_DESC", "Tipo de marcador base, não destinado para uso direto."},

      {"TEXT_MARKER_NAME", "Marcador de Texto"},
      {"TEXT_MARKER_DESC", "Os marcadores de texto são usados para marcar locais/faixas de texto em um arquivo ou documento."},

      {"PROBLEM_MARKER_NAME", "Marcador do Problema"},
      {"PROBLEM_MARKER_DESC", "Os marcadores de problemas são usados para marcar um objeto para indicar a presença de um erro, advertência ou outro problema."},

      {"TASK_MARKER_NAME", "Marcador de Tarefa"},
      {"TASK_MARKER_DESC", "Os marcadores de tarefa são usados para marcar um objeto para indicar uma tarefa que precisa ser concluída."},

      {"ACTION_MARKER_NAME", "Marcador de Ação"},
      {"ACTION_MARKER_DESC", "Os marcadores de ação são usados para indicar o início e a conclusão de um evento ativado pelo usuário que é esperado para gerar outros marcadores."},

      {"FILE_SCOPE", "&Arquivo"},
      {"FILE_SCOPE_DESC", "Mostra os problemas conhecidos relacionados ao arquivo atual"},

      {"PROJECT_SCOPE", "&Projeto"},
      {"PROJECT_SCOPE_DESC", "Mostra os problemas conhecidos dos arquivos em um projeto atual"},

      {"WORKING_SET_SCOPE", "&Conjunto de Trabalho"},
      {"WORKING_SET_SCOPE_DESC", "Mostra os problemas conhecidos do conjunto de trabalhos atual"},

      {"WORKSPACE_SCOPE", "&Aplicativo"},
      {"WORKSPACE_SCOPE_DESC", "Mostra os problemas conhecidos dos arquivos no aplicativo atual"},

      {"SCOPE_SUBMENU", "Escopo de Problemas Atuais"},

      {"HIGH", "Superior"},
      {"NORMAL", "Normal"},
      {"LOW", "Baixo"},

  };

  /**
   * Each constant must stay identical to a row key in contents, or getString with it throws
   * MissingResourceException unless a parent bundle holds that key.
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

  /**
   * Each scope label key has a matching _DESC key; renaming one side alone leaves the other's
   * lookup without a partner row here.
   */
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
