/*
 * A view holder for a card that holds a snapping list of comments plus "go comment" and "look
 * appraise" buttons. Spacing and snapping are set up once in init. Each bind wires the buttons and
 * attaches a new TordaToListAdapter, which sends item taps and like taps to listener.
 */
package tordato

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter2
import app.util.dpToPx
import app.viewbinding.CommentListBinding
import com.bumptech.glide.RequestManager
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.util.extension.removeAllItemDecorations
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import app.ui.SpacingItemDecoration

class TordaToViewHolder(
    binding: CommentListBinding,
    private val glide: RequestManager
) : BaseBindingAdapter2.BindingViewHolder<Any?, ViewBinding>(binding) {

    interface OnAppraiseActionListener {
        fun onGoCommentClick()
        fun onLookAppraiseClick()
        fun onItemLikeClick(item: GameAppraiseData)
        fun onItemClick(item: GameAppraiseData)
    }

    var listener: OnAppraiseActionListener? = null

    init {
        binding.rvComment.apply {
            // Clearing existing decorations first means only the single 6 dp spacing remains.
            removeAllItemDecorations(this)
            addItemDecoration(SpacingItemDecoration(dpToPx(6f)))
            // This is attached once per holder in init, since PagerSnapHelper throws if the
            // RecyclerView already has a fling listener.
            PagerSnapHelper().attachToRecyclerView(this)
        }
    }

    override fun bindItem(binding: ViewBinding, item: Any?) {
        binding as CommentListBinding
        // Any item that is not a SubscribeDetailCardInfo throws ClassCastException here.
        val appraiseCard = item as SubscribeDetailCardInfo
        // listener is read when the click happens, so a listener set after binding still receives
        // events.
        binding.llParentGoComment.setClickListener {
            listener?.onGoCommentClick()
        }
        binding.lookAppraise.setClickListener {
            listener?.onLookAppraiseClick()
        }
        // A new adapter is created and attached on every bind. A null commentList is passed to
        // setNewInstance as null.
        TordaToListAdapter(glide)
            .apply {
                // getItemOrNull gives null for an out-of-range position, and then no item click is
                // reported.
                setDebouncedItemClick { adapter, _, position ->
                    val commentItem = adapter.getItemOrNull(position) as GameAppraiseData?
                    commentItem?.let { listener?.onItemClick(it) }
                }
            }
            .apply {
                // The position passed by the adapter is dropped; only the item reaches
                // onItemLikeClick.
                this.itemCallback = { item, _ -> listener?.onItemLikeClick(item) }
            }.also {
                binding.rvComment.adapter = it
            }.setNewInstance(appraiseCard.commentList?.toMutableList())
    }

}
