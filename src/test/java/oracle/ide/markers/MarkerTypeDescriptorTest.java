/*
 * Checks the marker-type descriptors that the extension registry builds from manifests. The first
 * test matches the five built-in types against names and descriptions in the markers resource
 * bundle, their persistence flag and their empty icon, and checks that lookups by Class and by
 * MetaClass return the very descriptors in the type list. The second writes a client manifest to a
 * temporary directory and loads it after the type list already exists, then checks that the
 * complete entry becomes a descriptor with its icon resolved next to the manifest, while entries
 * lacking a name or a class are left out and logged as SEVERE records for that extension.
 */
package oracle.ide.markers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.ide.extension.spi.ExtensionLogRecord;
import javax.ide.util.MetaClass;
import javax.swing.ImageIcon;

import oracle.ide.ExtensionRegistry;
import oracle.ide.nulls.NullIcon;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MarkerTypeDescriptorTest {
    /** A client's own marker types, declared by the manifest that the second test loads. */
    public interface ReviewMarker extends TaskMarker {
    }

    /**
     * Its manifest entry gives only the class, so no descriptor is made for it.
     */
    public interface NamelessMarker extends TaskMarker {
    }

    @Test
    public void theExtensionDeclaresItsFiveTypesWithLocalizedNames() {
        final ResourceBundle bundle = ResourceBundle.getBundle("oracle.ide.markers.res.MarkersBundle");
        // Descriptors are keyed by class name because markerClass() yields a MetaClass, not a
        // loaded Class.
        final Map<String, MarkerTypeDescriptor> byClass = new HashMap<String, MarkerTypeDescriptor>();
        for (MarkerTypeDescriptor type : MarkerTypeDescriptor.Factory.getMarkerTypes()) {
            byClass.put(type.markerClass().getClassName(), type);
        }
        // Each row pairs a marker class with its bundle key prefix, read as PREFIX_MARKER_NAME and
        // PREFIX_MARKER_DESC.
        final Object[][] expected = {
            { Marker.class, "BASE" }, { TextMarker.class, "TEXT" }, { ProblemMarker.class, "PROBLEM" },
            { TaskMarker.class, "TASK" }, { ActionMarker.class, "ACTION" } };
        for (Object[] entry : expected) {
            final Class<?> markerClass = (Class<?>) entry[0];
            final MarkerTypeDescriptor type = byClass.get(markerClass.getName());
            assertEquals(bundle.getString(entry[1] + "_MARKER_NAME"), type.name());
            assertEquals(bundle.getString(entry[1] + "_MARKER_DESC"), type.description());
            // As each type's @MarkerType declares; ActionMarker has none.
            assertEquals(ActionMarker.class != markerClass, type.isPersistent());
            // None of the five declares an icon, so each gets a NullIcon rather than null.
            assertTrue(type.icon() instanceof NullIcon);
        }

        // Both lookups return the same instance as the list, whether asked with a Class or with a
        // MetaClass built from the class name and a null class loader.
        assertSame(byClass.get(ProblemMarker.class.getName()),
                   MarkerTypeDescriptor.Factory.getMarkerType(ProblemMarker.class));
        assertSame(byClass.get(TaskMarker.class.getName()), MarkerTypeDescriptor.Factory.getMarkerType(
            new MetaClass<TaskMarker>(null, TaskMarker.class.getName())));
        // The test manifest's IssueMarker entry has no name: left out.
        assertNull(MarkerTypeDescriptor.Factory.getMarkerType(IssueMarker.class));
    }

    @Test
    public void aClientLoadedLaterAddsItsTypesAndEntriesWithoutNameOrClassAreReported() throws Exception {
        // Building the type list first makes the manifest below a late addition, so the test
        // checks that descriptors are added after the first build.
        MarkerTypeDescriptor.Factory.getMarkerTypes();
        final Path dir = Files.createTempDirectory("client");
        final Path manifest = dir.resolve("extension.xml");
        // Three entries: a complete one with a relative icon path, one with a class but no name,
        // and one with a name but no class.
        Files.write(manifest, ("<extension id=\"markers.test.late-client\"><hook>"
            + "<hash-structure-hook id=\"marker-type-hook\""
            + " name=\"http://xmlns.oracle.com/ide/extension!marker-type-hook\">"
            + "<marker-type class=\"" + ReviewMarker.class.getName() + "\" name=\"Review\""
            + " description=\"Code review notes\" persistent=\"true\" icon=\"review.png\"/>"
            + "<marker-type class=\"" + NamelessMarker.class.getName() + "\"/>"
            + "<marker-type name=\"Classless\"/>"
            + "</hash-structure-hook></hook></extension>").getBytes(StandardCharsets.UTF_8));

        final List<LogRecord> records = new ArrayList<LogRecord>();
        // Only extension records tied to this manifest's id are kept, so messages from other
        // extensions cannot change the count of two.
        final Handler handler = new Handler() {
            @Override
            public synchronized void publish(final LogRecord record) {
                if (record instanceof ExtensionLogRecord && null != ((ExtensionLogRecord) record).getExtension()
                    && "markers.test.late-client".equals(((ExtensionLogRecord) record).getExtension().getId())) {
                    records.add(record);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        final Logger logger = ExtensionRegistry.getExtensionRegistry().getLogger();
        // Removing the handler in finally keeps it off the shared registry logger even if loading
        // throws.
        logger.addHandler(handler);
        try {
            ExtensionRegistry.getExtensionRegistry().loadManifest(manifest.toUri().toURL());
        } finally {
            logger.removeHandler(handler);
        }

        final MarkerTypeDescriptor review = MarkerTypeDescriptor.Factory.getMarkerType(ReviewMarker.class);
        assertEquals("Review", review.name());
        assertEquals("Code review notes", review.description());
        assertTrue(review.isPersistent());
        // The relative icon path is resolved against the manifest's directory, and the ImageIcon's
        // description holds that resolved URL.
        assertEquals(dir.resolve("review.png").toUri().toURL().toExternalForm(),
                     ((ImageIcon) review.icon()).getDescription());
        assertTrue(MarkerTypeDescriptor.Factory.getMarkerTypes().contains(review));
        assertNull(MarkerTypeDescriptor.Factory.getMarkerType(NamelessMarker.class));

        // Records arrive in manifest order: the nameless entry's message mentions the name and the
        // class, the classless one mentions class.
        assertEquals(2, records.size());
        assertEquals(Level.SEVERE, records.get(0).getLevel());
        assertEquals(Level.SEVERE, records.get(1).getLevel());
        assertTrue(records.get(0).getMessage().contains("name"));
        assertTrue(records.get(0).getMessage().contains(NamelessMarker.class.getName()));
        assertTrue(records.get(1).getMessage().contains("class"));
    }
}
