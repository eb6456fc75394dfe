/*
 * Returns the fully qualified JVM class name of the given Kotlin class on each call.
 */
package com.meta.box.ui.tag

import kotlin.reflect.KClass

class TagClassNameProvider(val kClass: KClass<out Any>) : Function0<String> {
    override fun invoke(): String {
       return kClass.java.name
    }
}
