/*
 * A function object that returns the JVM class name of the wrapped KClass each time it is called.
 */
package com.meta.box.ui.community.task

import kotlin.reflect.KClass

class TaskClassNameGetter(private val kClass: KClass<*>) : Function0<String> {
        override fun invoke(): String {
            return kClass.java.name
        }
    }
