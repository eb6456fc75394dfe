/*
 * A function object that returns the JVM class name of the wrapped KClass, so nested classes use
 * '$' separators.
 */
package com.meta.box.ui.core

import kotlin.reflect.KClass

class ClassNameGetter(
    private val kClass: KClass<*>,
) : Function0<String> {
    override fun invoke(): String {
        return kClass.java.name
    }
}
