/*
 * Runnable that plays one floating like animation. It adds a random favor image to the like view,
 * fades and scales it in while moving it along a Bezier path, and tints both like backgrounds with
 * the colour at the same index as the image. The like view's helper supplies the random source,
 * sizes, durations and a cache of path evaluators keyed by animation count, which each run reads
 * and extends. The image and like view are handed to the helper's RemoveViewListener on the
 * combined animation.
 */
package app.tellevio

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.meta.box.R
import com.meta.box.ui.community.homepage.TelleVioFragment
import ui.likeanim.LikeAnimationHelper
import ui.likeanim.LikeAnimatorBase
import kotlin.math.abs

class LikeAnimationTask(private val fragment: TelleVioFragment) : Runnable {

    override fun run() {
        // With no binding the run touches no views.
        if (fragment.isBindingAvailable()) {
            val likeView = fragment.binding.likeView
            // A single default drawable is put in place so the random index below always has a
            // choice.
            if (likeView.favorDrawables == null || likeView.favorDrawables.size == 0) {
                likeView.favorDrawables = java.util.ArrayList()
                likeView.favorDrawables.add(R.drawable.default_favor)
            }
            val imageView = ImageView(likeView.context) //生成一个ImageView对象
            // nextInt(size) already lies in 0 until size; the same index picks from likeColors
            // below, so likeColors needs at least as many entries as favorDrawables.
            val drawableId = abs(likeView.helper.random.nextInt(likeView.favorDrawables.size))
            imageView.setImageResource(likeView.favorDrawables[drawableId]) //设置ImageView的图片
            val helper = likeView.helper
            likeView.addView(imageView, likeView.childLayoutParams)
            // Pre-increment: the first animation gets count 1, so new evaluators are stored under
            // keys 1 to 10.
            val count = ++helper.animatorCount
            val random = helper.random
            val evaluators = helper.evaluators
            // 超过 10 条路径后复用已生成的路径
            val evaluator = if (count > 10) {
                // abs(nextInt() % 10) is 0..9, plus 1 gives keys 1..10 filled by the first ten
                // runs; e.g. nextInt() = -23 gives -3, then 3, then key 4.
                evaluators.get(abs(random.nextInt() % 10) + 1)
            } else {
                LikeAnimatorBase.BezierEvaluator(helper.createControlPoint(1), helper.createControlPoint(2))
                    .also { evaluators.put(helper.animatorCount, it) }
            }
            // Enter effect: alpha and both scales rise from 0.9 to 1.0 linearly over
            // enterDuration.
            val enterSet = AnimatorSet()
            val alpha = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.9f, 1.0f)
            val scaleX = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.9f, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.9f, 1.0f)
            enterSet.interpolator = LinearInterpolator()
            enterSet.playTogether(alpha, scaleX, scaleY)
            enterSet.duration = helper.enterDuration
            // Start is centred horizontally at the bottom; e.g. viewWidth 300, itemWidth 60,
            // viewHeight 500, itemHeight 60 gives (120, 440).
            val startPoint = PointF(
                (helper.viewWidth - helper.itemWidth) / 2.0f,
                (helper.viewHeight - helper.itemHeight).toFloat()
            )
            // Integer division, so with an odd gap such as 301 - 60 the centre is 120 while the
            // start x is 120.5.
            val centerX = ((helper.viewWidth - helper.itemWidth) / 2).toFloat()
            val direction = if (random.nextBoolean()) 1 else -1
            // The end point sits at y 0, the top, and 0 to 99 units left or right of the centre.
            val endX = centerX + random.nextInt(100) * direction
            val pathAnimator = ValueAnimator.ofObject(evaluator, startPoint, PointF(endX, 0.0f))
            pathAnimator.addUpdateListener(LikeAnimationHelper.PathUpdateListener(imageView))
            pathAnimator.interpolator = LinearInterpolator()
            pathAnimator.duration = helper.pathDuration
            val animatorSet = AnimatorSet()
            // Both run together, so the whole animation lasts the longer of enterDuration and
            // pathDuration.
            animatorSet.playTogether(enterSet, pathAnimator)
            animatorSet.addListener(LikeAnimationHelper.RemoveViewListener(imageView, likeView))
            animatorSet.start()
            // 取出与所选图片同一位置的颜色
            val `val` = fragment.likeColors[drawableId]
            (fragment.binding.likeBgPrimary.background as GradientDrawable).apply {
                setColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        `val`
                    )
                )
            }.also { fragment.binding.likeBgPrimary.background = it }
            (fragment.binding.likeBgSecondary.background as GradientDrawable).apply {
                setColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        `val`
                    )
                )
            }.also { fragment.binding.likeBgSecondary.background = it }
        }
    }
}
