/*
 * Returns PasswordLayout.createLazyValue(layout) each time it is invoked as a zero-argument
 * function.
 */
package com.meta.box.ui.view

class PasswordLayoutGetter(val layout: PasswordLayout) : Function0<Any?> {
    override fun invoke(): Any? {
        return PasswordLayout.createLazyValue(layout)
    }
}
