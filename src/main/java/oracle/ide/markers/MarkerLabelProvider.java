/*
 * Resolves display text for a marker under a key, and adapts any marker to this same provider.
 * labelFor first tries a computed operator for the exact key, then the marker's raw attribute
 * under the key as given, in lower case and in upper case, then any alternate keys, and finally
 * falls back to an empty string. The operators derive a file name, a parent folder path, a project
 * label, formatted timestamps, or a type name found by walking the marker's class hierarchy.
 */
package oracle.ide.markers;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.ide.adapters.AdapterFactory;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.annotations.MarkerType;
import oracle.ide.model.LabelProvider;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.patterns.Operator;
import oracle.javatools.util.ClassHierarchy;

/**
 * A label provider for markers.
 * <p/>
 * The {@code labelFor} implementation checks three keys in a specific order:
 * <ol>
 *   <li>The given key. For example, a key of <i>foo_bar</i> would resolve the label to the value of the <i>foo_bar</i>
 *       marker attribute</li>
 *   <li>The given key, converted to lower-case</li>
 *   <li>The given key, converted to upper-case</li>
 * </ol>
 */
public class MarkerLabelProvider implements
    LabelProvider<Marker>, AdapterFactory<Marker, LabelProvider> {
    /**
     * Keys are matched exactly and case-sensitively, before any attribute lookup, so an operator
     * key hides a marker attribute of the same name.
     */
    private static final Map<String, Operator<Marker, String>> OPERATORS =
        new HashMap<String, Operator<Marker, String>>();
    /**
     * Maps a key to further keys tried in order once nothing else has matched; each alternate goes
     * through the whole labelFor chain.
     */
    private static final Map<String, String[]> ALTERNATE_KEYS;

    static {
        OPERATORS.put("FILE", new FilenameOperator());
        OPERATORS.put("LOCATION", new LocationOperator());
        OPERATORS.put("PROJECT", new ProjectOperator());
        // convenience operators for timestamps
        OPERATORS.put("timestamp", new DateTimeOperator("timestamp"));
        OPERATORS.put("lastUpdated", new DateTimeOperator("lastUpdated"));
        // short label
        OPERATORS.put(SHORT_LABEL, new ShortLabelOperator());

        ALTERNATE_KEYS = new HashMap<String, String[]>();
        ALTERNATE_KEYS.put(TO_STRING, new String[] { "description" });
    }


    /**
     * {@inheritDoc}
     */
    public String labelFor(Marker marker, String key) {
        Operator<Marker, String> operator = OPERATORS.get(key);
        if (null != operator) { return operator.operate(marker); }
        // For a key of "Severity", the attributes "Severity", "severity" and "SEVERITY" are tried
        // in turn, and the first non-null value is turned into a string.
        Object attr = marker.getAttribute(key);
        if (null != attr) { return String.valueOf(attr); }
        attr = marker.getAttribute(key.toLowerCase());
        if (null != attr) { return String.valueOf(attr); }
        attr = marker.getAttribute(key.toUpperCase());
        if (null != attr) { return String.valueOf(attr); }
        // Because labelFor returns "" rather than null, the result for the first alternate is
        // returned even when it is empty, so later alternates are reached only if an earlier call
        // returns null.
        String[] alternates = ALTERNATE_KEYS.get(key);
        if (null != alternates) {
            for (String alternate : alternates) {
                String label = labelFor(marker, alternate);
                if (null != label) { return label; }
            }
        }
        // An unresolved key yields an empty string, never null.
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LabelProvider adapt(Marker marker) {
        // Holds no per-marker state, so one instance serves every marker.
        return this;
    }

    private static class FilenameOperator implements Operator<Marker, String> {
        public String operate(Marker marker) {
            URL url = getUrl(marker);
            return (null != url) ? URLFileSystem.getFileName(url) : "";
        }

        /**
         * Any exception from the markable or from encoding is reported and becomes null, which
         * both operators turn into an empty string.
         */
        protected URL getUrl(Marker marker) {
            URL url;
            try {
                url = URLFactory.encodeURL(marker.markable().getUrl());
            } catch (Exception me) {
                FeedbackManager.reportException(me);
                url = null;
            }
            return url;
        }
    }

    /**
     * Returns the platform path of the folder that holds the marked file, not the file itself.
     */
    private static class LocationOperator extends FilenameOperator {
        @Override
        public String operate(Marker marker) {
            final URL url = getUrl(marker);
            return (null != url) ?
                    URLFileSystem.getPlatformPathName(URLFileSystem.getParent(url)) : "";
        }
    }

    private static class ProjectOperator implements Operator<Marker, String> {
        public String operate(Marker marker) {
            Context context = marker.context();
            if (null == context) {
                return "";
            }
            Project project = context.getProject();
            return (null != project) ?  project.getShortLabel() : "";
        }
    }

    private static class DateTimeOperator implements Operator<Marker, String> {
        private final String attrName;

        public DateTimeOperator(String attrName) {
            this.attrName = attrName;
        }

        public String operate(Marker marker) {
            // A missing attribute defaults to 0, so the epoch is shown; the format follows the
            // default locale.
            final long timestamp = marker.getAttribute(attrName, 0L);
            Date date = new Date(timestamp);
            return DateFormat.getDateTimeInstance().format(date);
        }
    }

    private static class ShortLabelOperator implements Operator<Marker, String> {
        public String operate(Marker marker) {
            // The first type in hierarchy order that has a registered descriptor or a MarkerType
            // annotation supplies the name; for each type the descriptor is checked before the
            // annotation.
            List<Class<?>> classes = ClassHierarchy.getClassOrder(marker.getClass());
            for (Class type : classes) {
                // Proxy classes, and subclasses of Proxy, are skipped, so the name comes from the
                // other types in the hierarchy.
                if (Proxy.isProxyClass(type) || Proxy.class.isAssignableFrom(type)) { continue; }
                try {
                    MarkerTypeDescriptor descriptor = MarkerTypeDescriptor.Factory.getMarkerType(type);
                    if (null != descriptor) {
                        return descriptor.name();
                    }
                } catch (Exception e) {
                    // log and fall through to the annotation
                    Logger.getAnonymousLogger().log(Level.FINE,
                            "Exception thrown when trying to get MarkerTypeDescriptor for " + type, e);
                }
                MarkerType markerType = (MarkerType) type.getAnnotation(MarkerType.class);
                if (null != markerType) { return markerType.name(); }
            }
            return "";
        }
    }
}
