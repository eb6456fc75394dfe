/*
 * Animator end callback that ignores the animator and does nothing.
 */
package com.meta.box.function.metaverse

import android.animation.Animator

object NoOpAnimatorListener : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
    }
}
