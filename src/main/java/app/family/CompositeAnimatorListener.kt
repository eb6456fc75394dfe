/*
 * A single ValueAnimator update listener serves two cases chosen by kind, and it casts its three
 * untyped fields differently in each. Kind 0 pulses the scale of the take-photo or create-child
 * button with the Float value while the family is loaded. It resets the scale when the presenter
 * is destroyed or neither button fits. Any other kind turns an animated Int into per-frame deltas
 * and keeps the previous value in an IntRef. It spends each delta on pulling a RecyclerView's
 * negative translationY back toward 0, then on scrolling it.
 */
package app.family

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentScrollHelper
import app.viewbinding.CreateChildBinding
import app.viewbinding.CreatingBinding
import kotlin.jvm.internal.Ref

class CompositeAnimatorListener(
    @JvmField
    val kind: Int,
    @JvmField
    val `$this`: Any,
    @JvmField
    val `$includeChild`: Any,
    @JvmField
    val `$includeCreate`: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                `$this` as ChildCreatePresenter
                `$includeChild` as CreateChildBinding
                `$includeCreate` as CreatingBinding
                if (`$this`.listener.isFamilyLoaded()) {
                    val animatedValue = animation.animatedValue as Float
                    if (`$this`.isDestroyed) {
                        `$this`.resetScale(null)
                        return
                    }
                    if (!`$this`.isCreating && `$includeChild`.tvTakePhoto.visibility == View.VISIBLE) {
                        `$includeChild`.tvTakePhoto.let {
                            it.scaleX = animatedValue
                            it.scaleY = animatedValue
                        }
                    } else if (`$this`.isCreating && `$includeCreate`.tvCreateChild.visibility == View.VISIBLE) {
                        `$includeCreate`.tvCreateChild.let {
                            it.scaleX = animatedValue
                            it.scaleY = animatedValue
                        }
                    } else {
                        `$this`.resetScale(null)
                    }
                }
            }

            else -> {
                `$this` as Ref.IntRef
                `$includeChild` as RecyclerView
                `$includeCreate` as CommentScrollHelper
                val animatedValue = animation.animatedValue as Int
                // Only the change since the last frame is applied. For example, a previous value
                // of 40 and a current value of 55 give 15.
                val intValue = animatedValue - `$this`.element
                if (`$includeChild`.translationY < 0.0F) {
                    val f = `$includeChild`.translationY + intValue
                    // Movement past 0 is clamped and the rest is scrolled. For example,
                    // translationY -10 plus 25 gives 15, so the translation becomes 0 and 15
                    // pixels are scrolled in a direction set by the sign of offset.
                    if (f > 0.0F) {
                        `$includeChild`.translationY = 0.0F
                        `$includeChild`.scrollBy(0, if (`$includeCreate`.offset < 0) f.toInt() else -f.toInt())
                    } else {
                        `$includeChild`.translationY = f
                    }
                } else {
                    `$includeChild`.scrollBy(
                        0,
                        if (`$includeCreate`.offset >= 0) -intValue else intValue
                    )
                }
                // Storing the value after use keeps the next delta relative to this frame; without
                // it, the deltas would keep growing.
                `$this`.element = animatedValue
            }
        }
    }
}
