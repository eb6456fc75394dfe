package app.comment

import androidx.recyclerview.widget.RecyclerView
import com.meta.box.ui.view.OverscrollLinearLayoutManager

/**
 * Near the end of the list the rows cannot scroll as far as the animation asks; what the list
 * could not scroll toward the end moves it up by translation instead. The restore animation
 * gives the negative translationY back first.
 */
class OverscrollStopListener(
    private val host: CommentScrollHelper,
    private val recyclerView: RecyclerView,
) : (Int, Int) -> Unit {
    override fun invoke(direction: Int, delta: Int) {
        if (direction == OverscrollLinearLayoutManager.DIRECTION_TO_END) {
            recyclerView.translationY -= delta
        }
    }
}
