/*
 * Checks at compile time that each element annotated with MarkerType is an interface extending
 * Marker, and reports errors on the offending element. init resolves Marker into the mirror held
 * in baseMarkerType, and validateElement compares against it, so init must run before process.
 */
package oracle.ideimpl.markers.annotations;

import java.text.MessageFormat;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;
import javax.tools.Diagnostic;

import oracle.ide.markers.Marker;
import oracle.ide.markers.annotations.MarkerType;

@SupportedAnnotationTypes("oracle.ide.markers.annotations.MarkerType")
public class MarkerTypeProcessor extends AbstractProcessor
{
    private static final String INTERFACES_ONLY_MSG =
        MessageFormat.format("Only Java interface types may be annotated with the {0} annotation.",
            MarkerType.class.getName());

    private static final String MARKER_SUBS_ONLY =
        MessageFormat.format("Only subtypes of '{0}' may be annotated with the {0} annotation.",
            MarkerType.class.getName());

    /**
     * Mirror of Marker set by init; every annotated interface must be a subtype of it.
     */
    private TypeMirror baseMarkerType;

    public MarkerTypeProcessor()
    {
        super();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations,
        RoundEnvironment roundEnv)
    {
        Set<? extends Element> annotatedElements =
            roundEnv.getElementsAnnotatedWith(MarkerType.class);

        for(Element element : annotatedElements)
        {
            processingEnv.getMessager().printMessage(
                Diagnostic.Kind.NOTE,"Processing element " + element);

            // Classes, enums and annotation types each have their own kind, distinct from
            // INTERFACE, so they fall to the error branch.
            switch(element.getKind())
            {
                case INTERFACE:
                {
                    validateElement((TypeElement)element,roundEnv);
                    break;
                }

                default:
                {
                    processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                        INTERFACES_ONLY_MSG,
                        element);
                }
            }
        }
        // Claims the annotation, so later processors are not offered it.
        return true;
    }

    private void validateElement(TypeElement element,
        RoundEnvironment roundEnv)
    {
        TypeMirror elementType = element.asType();
        // isSubtype counts a type as a subtype of itself, so Marker itself passes if annotated.
        if(false == processingEnv.getTypeUtils().isSubtype(elementType,baseMarkerType))
        {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                MessageFormat.format(MARKER_SUBS_ONLY,
                    baseMarkerType),element);
        }
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv)
    {
        super.init(processingEnv);

        String baseMarkerTypeName = Marker.class.getName();
        // Null when Marker is not visible to the compiler; initialization then fails with an
        // exception rather than leaving the mirror null.
        TypeElement baseMarkerType = processingEnv.getElementUtils().getTypeElement(baseMarkerTypeName);
        if(null == baseMarkerType)
        {
            throw new IllegalStateException("Unable to locate base marker type: " + baseMarkerTypeName);
        }
        this.baseMarkerType = baseMarkerType.asType();
    }
}
