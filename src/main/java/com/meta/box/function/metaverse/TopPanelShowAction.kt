package com.meta.box.function.metaverse

import android.animation.Animator
import android.app.Activity
import com.meta.box.util.extension.setVisibleOrGone
import app.viewbinding.ConfirmDialogBinding5

// 显示顶部面板动画监听器
class TopPanelShowAction(
    private val activity: Activity,
    private val binding: ConfirmDialogBinding5,
) : Function1<Animator, Unit> {
    /**
     * Does nothing once the activity is finishing; otherwise shows the top panel.
     */
    override fun invoke(animator: Animator) {
        if (activity.isFinishing) return
        binding.clTop.setVisibleOrGone(true)
    }
}
