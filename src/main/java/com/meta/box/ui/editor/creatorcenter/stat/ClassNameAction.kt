/*
 * Returns the wrapped Kotlin class's fully qualified JVM name when invoked.
 */
package com.meta.box.ui.editor.creatorcenter.stat

import kotlin.reflect.KClass

class ClassNameAction(private val `class`: KClass<*>) : () -> String {
    override fun invoke(): String {
        return this.`class`.java.name
    }
}
