/*
 * Maps a property to its name, used as the joinToString transform.
 */
package com.meta.box.ui.core

import kotlin.reflect.KProperty

internal object PropertyNameMapper : (KProperty<*>) -> String {
    override fun invoke(kProperty: KProperty<*>): String = kProperty.name
}
