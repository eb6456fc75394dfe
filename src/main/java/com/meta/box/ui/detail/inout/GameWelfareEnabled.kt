/*
 * Reports the welfare toggle's current value, read again on each call.
 */
package com.meta.box.ui.detail.inout

import com.meta.box.function.pandora.PandoraToggle

internal object GameWelfareEnabled : () -> Boolean {
    override fun invoke(): Boolean {
        return PandoraToggle.isOpenGameWelfare
    }
}
