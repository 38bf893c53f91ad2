/**
 * Stand-in for XPage's @Page (com.xuexiang.xpage), which is not served from Maven: marks a
 * fragment as a page and names its transition animation.
 */
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Page {
    CoreAnim anim() default CoreAnim.none;
}
