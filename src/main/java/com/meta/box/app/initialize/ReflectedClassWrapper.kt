package com.meta.box.app.initialize

import java.lang.reflect.Method

class ReflectedClassWrapper(val type: Class<*>) {

    /**
     * The method named getStatics of the wrapped type.
     */
    val getStatics: Method = type.getDeclaredMethod("getStatics").apply { isAccessible = true }
}
