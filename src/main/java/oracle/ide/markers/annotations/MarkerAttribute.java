/*
 * Annotation for marker accessor methods, kept at runtime so reflection can read each attribute's
 * id, display name, description, required, persistent and read-only flags, and default text.
 */
package oracle.ide.markers.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MarkerAttribute {
  String  id();
  String  name()         default "";
  String  description()  default "";
  boolean required()     default false;
  boolean persistent()   default true;
  boolean readOnly()     default false;
  String  defaultValue() default "";
}
