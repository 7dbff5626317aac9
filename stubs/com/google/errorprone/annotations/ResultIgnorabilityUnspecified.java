// Stand-in for Google's ResultIgnorabilityUnspecified annotation (shipped with play-services, not
// served; the served error_prone_annotations lacks it). Answers: nothing; it only marks methods.
package com.google.errorprone.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface ResultIgnorabilityUnspecified {
}
