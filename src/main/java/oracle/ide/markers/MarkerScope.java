package oracle.ide.markers;

import java.text.MessageFormat;

import javax.swing.Icon;

import oracle.ide.markers.res.MarkersBundle;
import oracle.ide.model.Displayable;
import oracle.javatools.icons.OracleIcons;

/**
 * Scopes for markers. Currently supporting file, project, working set and workspace:
 * <ul>
 *   <li>{@link #FILE_SCOPE}</li>
 *   <li>{@link #PROJECT_SCOPE}</li>
 *   <li>{@link #WORKING_SET_SCOPE}</li>
 *   <li>{@link #WORKSPACE_SCOPE}</li>
 * </ul>
 */
public enum MarkerScope implements Displayable {
    /** File scope */
    FILE_SCOPE("file.png"),
    /** Project scope */
    PROJECT_SCOPE("project.png"),
    /** Working set scope */
    WORKING_SET_SCOPE("workingsets.png"),
    /** Workspace scope */
    WORKSPACE_SCOPE("application.png");

    public static final String ACTION_NAME_FMT = "oracle.ide.markers.scope.{0}";
    private final transient Icon icon;

    MarkerScope(String iconKey) {
        this.icon = OracleIcons.getIcon(iconKey);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getShortLabel() {
        return MarkersBundle.get(toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLongLabel() {
        return MarkersBundle.get(MessageFormat.format("{0}_DESC", toString()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Icon getIcon() {
        return icon;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getToolTipText() {
        return getLongLabel();
    }

    /**
     * Get the action command name for this scope.
     * @return the action command name
     */
    public String getActionCommandName() {
        return MessageFormat.format(ACTION_NAME_FMT, toString());
    }
}
