/*
 * Animator callback that takes the banner's root view out of the given container; once the
 * activity is finishing it leaves the view hierarchy untouched.
 */
package com.meta.box.function.metaverse

import android.animation.Animator
import android.app.Activity
import android.view.ViewGroup
import app.viewbinding.ConfirmDialogBinding5

// 移除热补丁视图动画监听器（从ViewGroup移除root）
class RemoveLanvaLioViewAction(
    private val activity: Activity,
    private val group: ViewGroup,
    private val binding: ConfirmDialogBinding5,
) : Function1<Animator, Unit> {
    override fun invoke(animator: Animator) {
        if (activity.isFinishing) return
        group.removeView(binding.root)
    }
}
