/*
 * Keeps the list's animated scroll equal to the animator's value by scrolling only the difference
 * and storing the value in host.offset.
 */
package app.comment

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView

class CommentScrollListener(
    private val host: CommentScrollHelper,
    private val recyclerView: RecyclerView,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int

        // Example: offset 40 and value 55 scroll the list 15.
        recyclerView.scrollBy(0, value - host.offset)

        host.offset = value
    }
}
