/*
 * Runs the marker annotation processors on in-memory sources and checks which errors they report.
 * source builds each source by prefixing its body with a package client declaration and imports of
 * the marker packages. errors compiles the sources with annotation processing only and collects
 * the error messages. One test expects a well-formed marker interface to yield no errors; the
 * other feeds three ill-formed sources and expects exactly five errors, each matching an expected
 * message.
 */
package oracle.ideimpl.markers.annotations;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MarkerProcessorsTest {
    private static final String IMPORTS =
        "package client; import oracle.ide.markers.*; import oracle.ide.markers.annotations.*; ";

    private static JavaFileObject source(final String name, final String body) {
        // The content comes from getCharContent, not from a file; the name in the URI must match
        // the public type the body declares, or javac reports that mismatch as an error of its
        // own.
        return new SimpleJavaFileObject(URI.create("string:///client/" + name + ".java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(final boolean ignoreEncodingErrors) {
                return IMPORTS + body;
            }
        };
    }

    /** The messages of the errors reported while processing the sources. */
    private static List<String> errors(final JavaFileObject... sources) {
        // getSystemJavaCompiler gives null on a runtime that ships no compiler, and the getTask
        // call below then throws NullPointerException.
        final JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        final DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
        // -proc:only runs just the two named processors and writes no class files; the test's own
        // class path is passed so the processors, annotations and marker interfaces resolve. The
        // first null sends extra output to System.err, the second uses the standard file manager,
        // and the null class list adds no classes beyond the sources.
        compiler.getTask(null, null, diagnostics, Arrays.asList(
            "-proc:only", "-classpath", System.getProperty("java.class.path"), "-processor",
            "oracle.ideimpl.markers.annotations.MarkerTypeProcessor,oracle.ideimpl.markers.annotations.MarkerAttributeProcessor"),
            null, Arrays.asList(sources)).call();
        final List<String> errors = new ArrayList<String>();
        // Only ERROR diagnostics count, so warnings and notes are dropped; messages are read in
        // Locale.ROOT so they do not follow the machine's language and can match the English texts
        // the test looks for.
        for (final Diagnostic<? extends JavaFileObject> diagnostic : diagnostics.getDiagnostics()) {
            if (Diagnostic.Kind.ERROR == diagnostic.getKind()) {
                errors.add(diagnostic.getMessage(Locale.ROOT));
            }
        }
        return errors;
    }

    @Test
    public void aWellFormedMarkerTypeCompilesClean() {
        // No errors are expected: a getter and setter sharing the id reviewer, a primitive boolean
        // getter and a one-argument setter taking Long are all accepted, and a setter may declare
        // MarkerException.
        assertEquals(new ArrayList<String>(), errors(source("ReviewMarker",
            "@MarkerType(name = \"Review\", description = \"A review note\") "
            + "public interface ReviewMarker extends TaskMarker { "
            + "@MarkerAttribute(id = \"reviewer\", name = \"Reviewer\") String reviewer(); "
            + "@MarkerAttribute(id = \"reviewer\") void reviewer(String reviewer) throws MarkerException; "
            + "@MarkerAttribute(id = \"urgent\") boolean urgent(); "
            + "@MarkerAttribute(id = \"count\") void count(Long count); }")));
    }

    @Test
    public void illFormedMarkerTypesAndAttributesAreReported() {
        final List<String> errors = errors(
            source("NotAnInterface", "@MarkerType(name = \"a\", description = \"b\") public class NotAnInterface { }"),
            source("NotAMarker", "@MarkerType(name = \"a\", description = \"b\") public interface NotAMarker { }"),
            source("BadAttributes", "public interface BadAttributes extends Marker { "
                + "@MarkerAttribute(id = \"pair\") void pair(String first, String second); "
                + "@MarkerAttribute(id = \"fluent\") BadAttributes fluent(String value); "
                + "@MarkerAttribute(id = \"when\") java.util.Date when(); }"));
        // Five errors from three sources: one for the class, one for the interface that does not
        // extend Marker, and three from BadAttributes, one per method. The list itself is the
        // message, so a mismatch shows every error.
        assertEquals(errors.toString(), 5, errors.size());
        for (final String expected : new String[] {
            "Only Java interface types may be annotated with the oracle.ide.markers.annotations.MarkerType annotation.",
            "Only subtypes of oracle.ide.markers.Marker may be annotated",
            "must have no more than one (1) parameter",
            "Return type must be void",
            "Disallowed type java.util.Date"}) {
            // Each expected text is found by substring in any of the errors, so together with the
            // count above every expected message must show up.
            assertTrue(expected + " in " + errors, errors.stream().anyMatch(e -> e.contains(expected)));
        }
    }
}
