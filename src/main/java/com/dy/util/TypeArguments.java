/*
 * Creates an instance of the first type argument that a class, or its nearest ancestor with a
 * parameterized superclass, passes to that superclass, using the argument class's no-argument
 * constructor.
 */
package com.dy.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeArguments {

    /**
     * 找到声明泛型参数的父类，创建其第一个类型参数的实例。
     */
    public static <T> T newFirst(Class<?> type) {
        // The loop walks up until the generic superclass is parameterized. A reflection failure,
        // or an argument that is not a plain Class, is rethrown as IllegalStateException.
        Type superclass = type.getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            type = type.getSuperclass();
            superclass = type.getGenericSuperclass();
        }
        try {
            return ((Class<T>) ((ParameterizedType) superclass).getActualTypeArguments()[0]).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the type argument of " + type, e);
        }
    }
}
