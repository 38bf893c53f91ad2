/**
 * Stand-in for XAOP's @SingleClick (com.xuexiang.xaop), which is not served from Maven. The real
 * library drops repeated clicks within value() milliseconds by weaving bytecode (AspectJ) at build
 * time; no weaving happens in this build, so this annotation is a marker only and guards nothing.
 */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /** Minimum time between two handled clicks, in milliseconds. */
    long value() default 1000;
}
