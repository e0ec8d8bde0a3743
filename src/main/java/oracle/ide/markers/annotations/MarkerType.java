/*
 * Runtime annotation on a marker type giving its display name, description and persistence. It
 * also names the class that handles its attributes, which is NullMarkerAttributesHandler unless
 * one is set.
 */
package oracle.ide.markers.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import oracle.ide.markers.MarkerAttributesHandler;
import oracle.ideimpl.markers.NullMarkerAttributesHandler;

@Inherited
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MarkerType {
  String name();
  String description();
  boolean persistent() default true;
  Class<? extends MarkerAttributesHandler> handler() default NullMarkerAttributesHandler.class;
}
