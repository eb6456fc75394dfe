package ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ViewBindingHolder
import articlecomment.ArticleCommentAdapter
import articlecomment.ReplyPositionClickCallbackAlt
import com.meta.box.ad.entrance.adfree.view.AdFreeCouponGivenView
import com.meta.box.ui.view.floatnotice.FloatNoticeView
import logging.Logger2

/**
 * The type picks the branch, and first and second are cast to match it. Wrong arguments for a type
 * throw ClassCastException only when clicked. The banner branch (any other type), which nothing
 * creates, stands in MultiClickListenerUncalled.
 */
class MultiClickListener(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {

    /**
     * Stores the action as first and the view as second, which is the order the type 2 branch
     * reads.
     */
    constructor(noticeView: FloatNoticeView, action: (Int) -> Unit) : this(2, action, noticeView)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as ((Boolean) -> Unit)?
                val givenView = second as AdFreeCouponGivenView
                Logger2.log("onClick close")
                // The callback may be null, but the view is dismissed either way.
                callback?.invoke(false)
                givenView.removeSelf()
            }
            1 -> {
                val adapter = first as ArticleCommentAdapter
                val holder = second as ViewBindingHolder<*>
                adapter.performItemClick(holder, ReplyPositionClickCallbackAlt(adapter))
            }
            2 -> {
                val noticeView = second as FloatNoticeView
                @Suppress("UNCHECKED_CAST")
                val action = first as (Int) -> Unit
                // The notice is dismissed before the action receives 0.
                noticeView.dismiss()
                action(0)
            }
        }
    }
}
