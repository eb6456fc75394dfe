/*
 * True only when the appraise toggle is on and the evaluation tab marketing key is not active.
 */
package com.meta.box.ui.detail.inout

import com.meta.box.function.pandora.PandoraToggle
import compliance.MarketingHelper

internal object GameAppraiseTabEnabled : () -> Boolean {
    override fun invoke(): Boolean {
        return PandoraToggle.isOpenGameAppraise && !MarketingHelper.isActive("game_detail_evaluation_tab")
    }
}
