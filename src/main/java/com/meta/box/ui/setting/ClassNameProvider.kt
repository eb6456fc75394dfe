/*
 * Supplies a class's fully qualified JVM name through a no-argument function.
 */
package com.meta.box.ui.setting

import kotlin.jvm.functions.Function0
import kotlin.reflect.KClass

class ClassNameProvider(private val classRef: KClass<*>) : Function0<String> {
    override fun invoke(): String = classRef.java.name
}
