/*
 * Wraps a KClass as a function returning its JVM class name.
 */
package com.meta.box.ui.subcribelist

import kotlin.reflect.KClass

class ClassNameProvider(val kClass: KClass<*>): () -> String {
    override fun invoke(): String = kClass.java.name
}
