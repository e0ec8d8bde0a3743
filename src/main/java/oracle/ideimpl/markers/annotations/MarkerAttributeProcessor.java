/*
 * Checks at compile time that each element carrying the MarkerAttribute annotation is a method
 * shaped like an attribute getter or setter, and reports each violation as a compiler error on
 * that element. init resolves the permitted wrapper and String types into type mirrors once.
 * process then routes each annotated method through validateElement, which picks getter or setter
 * rules by parameter count and passes the value type to validateType. init must run before
 * process, because validateType reads the list that init fills.
 */
package oracle.ideimpl.markers.annotations;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

import oracle.ide.markers.annotations.MarkerAttribute;

/**
 * An annotation processor that checks methods that have been annotated
 * with the {@link oracle.ide.markers.annotations.MarkerAttribute} annotation
 * for possible warnings and errors.
 */
@SupportedAnnotationTypes("oracle.ide.markers.annotations.MarkerAttribute")
public class MarkerAttributeProcessor extends AbstractProcessor
{
    /**
     * Wrapper and String classes accepted as attribute value types; their primitive counterparts
     * are accepted separately by kind in validateType. The array is also printed, through
     * Arrays.toString, inside the disallowed-type message.
     */
    private static final Class[] ALLOWED_TYPES =
    {
        Boolean.class,
        Integer.class,
        Long.class,
        Float.class,
        Double.class,
        String.class
    };

    private static final String METHODS_ONLY_MSG =
        MessageFormat.format("Only methods may be annotated with the {0} annotation.",
            MarkerAttribute.class.getName());

    private static final String TOO_MANY_PARMS_MSG =
        "Methods annotated with the oracle.ide.markers.annotations.MarkerAttribute" +
        " annotation must have no more than one (1) parameter.";

    private static final String BAD_TYPE_MSG =
        "Unable to locate type {0}";

    private static final String DISALLOWED_TYPE_MSG =
        "Disallowed type {0}.  Type must be one of {1}";

    private static final String MUST_BE_VOID_MSG =
        "Return type must be void";

    /**
     * Type mirrors of ALLOWED_TYPES in the same order, built by init; null until init has run.
     */
    private ArrayList<TypeMirror> allowedTypes;

    public MarkerAttributeProcessor()
    {
        super();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations,
        RoundEnvironment roundEnv)
    {
        Set<? extends Element> annotatedElements =
            roundEnv.getElementsAnnotatedWith(MarkerAttribute.class);

        for(Element element : annotatedElements)
        {
            // The note is printed for every annotated element, before its kind is checked.
            processingEnv.getMessager().printMessage(
                Diagnostic.Kind.NOTE,"Processing element " + element);
            switch(element.getKind())
            {
                case METHOD:
                {
                    validateElement((ExecutableElement)element,roundEnv);
                    break;
                }

                // Any other kind, such as a field or constructor, gets only this error and is not
                // validated further.
                default:
                {
                    processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                        METHODS_ONLY_MSG,
                        element);
                }
            }
        }
        // Returning true claims the annotation, so processors later in the chain are not offered
        // it in this round.
        return true;
    }

    private void validateElement(ExecutableElement element,
        RoundEnvironment roundEnv)
    {
        TypeMirror returnType = element.getReturnType();
        List<? extends VariableElement> parms = element.getParameters();

        // The parameter count decides the role: zero means a getter, whose return type carries the
        // value; one means a setter, whose parameter carries it.
        switch(parms.size())
        {
            case 0:
            {
                // A no-argument void method reaches validateType with kind VOID, which is neither
                // a listed primitive nor in allowedTypes, so it gets the disallowed-type error.
                validateType(element,returnType);
                break;
            }

            case 1:
            {
                // Checking continues after this error, so one setter can get both the void error
                // and a parameter type error.
                if(TypeKind.VOID != returnType.getKind())
                {
                    processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                        MUST_BE_VOID_MSG,
                        element);
                }

                VariableElement parm = parms.get(0);
                validateType(parm,parm.asType());
                break;
            }

            // With two or more parameters no types are checked; only the count error is reported.
            default:
            {
                processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                    TOO_MANY_PARMS_MSG,
                    element);
                break;
            }
        }
    }

    private void validateType(Element element,TypeMirror type)
    {
        // Example: int and java.lang.Integer both pass, while char has kind CHAR and
        // java.lang.Character is not in the list, so both get the error.
        switch(type.getKind())
        {
            // Up front, we take care of all of the primitives.
            case BOOLEAN:
            case INT:
            case LONG:
            case FLOAT:
            case DOUBLE:
            {
                break;
            }
            default:
            {
                // This fast path relies on TypeMirror.equals; a miss falls through to the
                // isSameType loop below.
                if(allowedTypes.contains(type))
                {
                    return;
                }

                // Compare with the type utilities, as equal types may be
                // represented by distinct mirror instances.
                Types util = processingEnv.getTypeUtils();
                for(TypeMirror allowed : allowedTypes)
                {
                    if(util.isSameType(allowed,type))
                    {
                        return;
                    }
                }

                // If we get here, then we've got a problem!
                processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                    MessageFormat.format(DISALLOWED_TYPE_MSG,type,
                        Arrays.toString(ALLOWED_TYPES)),
                    element);
                break;
            }
        }
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv)
    {
        super.init(processingEnv);
        Elements util = processingEnv.getElementUtils();

        allowedTypes = new ArrayList<TypeMirror>();
        for(Class clazz : ALLOWED_TYPES)
        {
            // Looks the class up by name in the compilation environment; a class the compiler
            // cannot see yields null and stops initialization with an exception.
            TypeElement type = util.getTypeElement(clazz.getName());
            if(null == type)
            {
                throw new IllegalStateException(
                    MessageFormat.format(BAD_TYPE_MSG,clazz.getName()));
            }

            allowedTypes.add(type.asType());
        }
    }
}
