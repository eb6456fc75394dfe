package com.meta.box.function.metaverse

import android.animation.Animator
import android.app.Activity
import com.meta.box.util.extension.gone
import app.viewbinding.ConfirmDialogBinding5

// 顶部面板移出后隐藏它的动画监听器
class TopPanelShowAction(
    private val activity: Activity,
    private val binding: ConfirmDialogBinding5,
) : Function1<Animator, Unit> {
    /**
     * Does nothing once the activity is finishing; otherwise hides the top panel, which has moved
     * off the screen.
     */
    override fun invoke(animator: Animator) {
        if (activity.isFinishing) return
        binding.clTop.gone(true)
    }
}
