package oracle.ide.markers;

import java.util.EnumSet;
import java.util.Set;

import javax.swing.Icon;

import oracle.ide.markers.annotations.MarkerAttribute;
import oracle.ide.markers.annotations.MarkerType;
import oracle.ide.markers.res.MarkersBundle;
import oracle.javatools.icons.OracleIcons;

/**
 * Problem marker is a marker of some issue (error, warning, etc.) with its associated markable object.
 */
@MarkerType(name="Problem Marker", description="The problem marker is used to describe some sort of " +
    "issue (error, warning, etc.) with its associated markable object.")
public interface ProblemMarker extends IssueMarker {

    /**
     * Get the severity.
     * @return severity
     */
    @MarkerAttribute(id="severity", name="Severity", description="The severity of the problem",
                     required=true, defaultValue="0")
    int severity();

    /**
     * Set the severity. Implementations must fire a label changed event when this method is called.
     * @param severity severity
     * @throws MarkerException if error occurs updating the marker
     */
    @MarkerAttribute(id="severity")
    void severity(int severity) throws MarkerException;

    /**
     * Get the code.
     * @return code
     */
    @MarkerAttribute(id="code", name="Code", description="The code for the problem")
    String code();

    /**
     * Set the code. Implementations must fire a label changed event when this method is called.
     * @param code code
     * @throws MarkerException if error occurs updating the marker
     */
    @MarkerAttribute(id="code")
    void code(String code) throws MarkerException;

    /**
     * Severity.
     */
    public static enum Severity {
        /** Error severity, with value zero */
        ERROR(0, "error.png"),
        /** Warning severity, with value one */
        WARNING(1, "warning.png"),
        /** Incomplete (build) severity, with value two */
        INCOMPLETE(2, "incompletestatus.png"),
        /** Info severity, with value three */
        INFO(3, "info.png");

        /** Severity value */
        public final int value;
        
        private final String icon;

        /**
         * Returns the enumerated value for a severity bit-value.
         * @param severity severity bit value
         * @return enumerated value 
         */
        public static Severity valueOf(int severity) {
            for (Severity sev : values()) {
                if (severity == sev.value) {
                    return  sev;
                }
            }
            throw new IllegalArgumentException("Unrecognized severity value: " + severity);
        }
        
        /**
         * Get the severities referenced by the given bitmap.
         * @param bitmap bitmap value
         * @return set of severities referenced
         */
        public static Set<Severity> fromBitmap(int bitmap) {
            Set<Severity> severities= EnumSet.noneOf(Severity.class);
            for (Severity sev : values()) {
                if ((bitmap & (1 << sev.value)) != 0) { severities.add(sev); }
            }
            return severities;
        }

        /**
         * Convert the given severity values to a bitmap value. The result can be
         * used with the {@link #fromBitmap} method to get the resulting set of
         * severities.
         * @param severities severities referenced
         * @return bitmap value
         */
        public static int toBitmap(Severity... severities) {
            int bits = 0;
            for (Severity sev : severities) { bits |= (1 << sev.value); }
            return bits;
        }

        Severity(int value, String icon) {
            this.value = value;
            this.icon = icon;
        }

        public Icon getIcon() {
            return OracleIcons.getIcon(icon);
        }

        /**
         * Get the localized display name
         * @return name
         */
        public String getName() {
            return MarkersBundle.get(toString());
        }
    }
}
