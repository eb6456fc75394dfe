/*
 * Returns the JVM name of the wrapped Kotlin class on each call.
 */
package com.meta.box.ui.editor.creatorcenter.home

import kotlin.reflect.KClass

class CreatorCenterClassNameProvider(private val kClass: KClass<*>) : Function0<String> {
    override fun invoke(): String = kClass.java.name
}
