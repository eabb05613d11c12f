/*
 * Runtime annotation naming the layout resource that ViewDelegate.create inflates; every
 * ViewDelegate subclass needs it.
 */
package com.dy.mvp.frame.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fragment 视图层的布局。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindLayout {
    int layout();
}
