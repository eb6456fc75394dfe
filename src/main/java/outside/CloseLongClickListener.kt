/*
 * Handles a long press by flipping the close icon: a GONE icon is faded in, any other visibility
 * hides it, and the resulting state is logged first.
 */
package outside

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.viewbinding.GameProgressBinding
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlin.Pair

/**
 * 长按切换关闭按钮的显示
 */
class CloseLongClickListener(val binding: GameProgressBinding) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val showClose = binding.ivClose.visibility == View.GONE
        EventTracker.trackWithPairs(
            EventCatalog.CLOSE_LONG_CLICK,
            Pair("is_show_close", showClose.toString())
        )
        val newShowClose = binding.ivClose.visibility == View.GONE
        binding.ivClose.setVisibilityAnimatedPartial(visible = newShowClose)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
