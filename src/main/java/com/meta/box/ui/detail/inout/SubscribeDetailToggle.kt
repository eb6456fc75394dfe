/*
 * Reports the subscribe detail toggle's current value each time it is invoked.
 */
package com.meta.box.ui.detail.inout

import com.meta.box.function.pandora.PandoraToggle

internal object SubscribeDetailToggle : () -> Boolean {
    override fun invoke(): Boolean {
        return PandoraToggle.isOpenSubscribeDetail
    }
}
