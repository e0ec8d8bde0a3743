/*
 * Checks the attributes and defaults of markers made by Marker.Factory and its refusal of a null
 * type.
 */
package oracle.ide.markers;

import oracle.ide.Context;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MarkerFactoryTest {
    @Test
    public void problemMarkerStoresItsAttributesAndAnswersDefaults() throws Exception {
        final Context context = new HostFixture().context();
        final ProblemMarker problem = Marker.Factory.newMarker(ProblemMarker.class, context);
        // Before a severity is set, the severity of a new problem marker is 0.
        assertEquals(0, problem.severity());

        problem.severity(ProblemMarker.Severity.WARNING.value);
        problem.description("Missing semicolon");
        assertEquals(ProblemMarker.Severity.WARNING.value, problem.severity());
        assertEquals("Missing semicolon", problem.description());

        // A new text marker with no offset set reports -1.
        assertEquals(-1, Marker.Factory.newMarker(TextMarker.class, context).offset());
    }

    @Test(expected = MarkerException.class)
    public void newMarkerRefusesANullType() throws Exception {
        // A null type is refused with MarkerException.
        Marker.Factory.newMarker(null, new Context());
    }
}
