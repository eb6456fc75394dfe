/*
 * Runs one of three deferred actions chosen by a: two query helpers and a coupon fly-to-target
 * animation. The constructor takes c before b, so positional callers must match that order. In the
 * animation branch, d is a pair of the target's screen position and size, and the view's own
 * screen position supplies the offset to move by. The view is moved, and also scaled when a target
 * size is known. The animation runs for 400 ms, and a listener is then handed the view and dialog.
 */
package androidx.room

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.meta.android.bobtail.model.database.Query
import com.meta.android.bobtail.model.database.dao.AdDaoImpl
import coupon.CouponMoveListener
import app.quamenix.QuameNixCouponDialog

class e_2(
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val b: Any?,
    @JvmField val d: Any?,
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val queryInterceptorStatement = c as QueryInterceptorDatabase
                // d carries the bind arguments as a list. The sibling c_2 passes them as an array.
                QueryInterceptorDatabase.f(
                    queryInterceptorStatement,
                    b as String,
                    d as List<Any?>,
                )
                return
            }
            1 -> {
                val adDaoImpl = c as AdDaoImpl
                AdDaoImpl.runQueryByKey(
                    adDaoImpl,
                    b as String,
                    d as Query,
                )
                return
            }
            else -> {
                val dialog = c as QuameNixCouponDialog
                val view = b as ConstraintLayout
                val positions = d as Pair<*, *>
                val targetLocation = positions.first as IntArray
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val targetSize = positions.second as IntArray
                val targetWidth = targetSize[0]
                // The scale is the ratio of the target size to the view's current size. For
                // example, a target width of 100 on a 400 px wide view gives 0.25.
                val scaleX = 1.0f * targetWidth / view.getWidth()
                val targetHeight = targetSize[1]
                val scaleY = 1.0f * targetHeight / view.getHeight()
                // Without a target size the view is only moved, not scaled.
                val noScale = scaleX == 0.0f || scaleY == 0.0f
                val translateAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(
                        view,
                        *arrayOfNulls<PropertyValuesHolder>(2).also {
                            // When there is no scaling, the horizontal shift stays 0, so the view
                            // only moves vertically.
                            it[0] =
                                PropertyValuesHolder.ofFloat(
                                    "translationX",
                                    0.0f,
                                    if (noScale) 0.0f else (targetLocation[0] - location[0]).toFloat(),
                                )
                            // In the move-only case the view stops 40 px above the target's
                            // vertical offset.
                            it[1] =
                                PropertyValuesHolder.ofFloat("translationY", 0.0f,
                                    if (noScale) {
                                        (targetLocation[1] - location[1]) - 40
                                    } else {
                                        (targetLocation[1] - location[1])
                                    }.toFloat(),
                                )
                        })
                val scaleAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(
                        view,
                        *arrayOfNulls<PropertyValuesHolder>(2).also {
                            it[0] =
                                PropertyValuesHolder.ofFloat("scaleX", 1.0f, scaleX)
                            it[1] =
                                PropertyValuesHolder.ofFloat("scaleY", 1.0f, scaleY)
                        },
                    )
                // Pivoting on the top-left corner keeps that corner fixed while scaling, so it
                // lands on the translated target position.
                view.pivotX = 0.0f
                view.pivotY = 0.0f
                val animatorSet = AnimatorSet()
                // The set's duration overrides the duration of each child animator.
                animatorSet.duration = 400L
                if (noScale) {
                    // The scale animator is built in every case but played only when both scales
                    // are non-zero.
                    animatorSet.playTogether(translateAnimator)
                } else {
                    animatorSet.playTogether(translateAnimator, scaleAnimator)
                }
                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.addListener(CouponMoveListener(view, dialog))
                animatorSet.start()
                return
            }
        }
    }
}
