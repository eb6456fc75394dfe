/*
 * Returns the JVM name of the wrapped Kotlin class on each call.
 */
package com.meta.box.ui.editor.creatorcenter.post

import kotlin.reflect.KClass

class SelectUgcWorkClassNameProvider(private val kClass: KClass<*>) : Function0<String> {
    override fun invoke(): String = kClass.java.name
}
