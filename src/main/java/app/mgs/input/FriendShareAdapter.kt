/*
 * Shows a list of friends the user can pick, with at most five picked at once. A pick is tracked
 * in two places: the item's isChecked flag and its uuid in checkedUuids. The click handler updates
 * both and reports the new count through onSelectionChanged. When the count reaches five, or drops
 * from five, every row is refreshed with checkedPayload so that only its alpha is recomputed. A
 * full bind shows the check mark from checkedUuids and the dimming from updateItemAlpha.
 */
package app.mgs.input

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingViewHolder
import app.util.dpToPx
import app.util6.ToastUtil2
import app.util4.CommonUtils.Companion.inflateBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.share.FriendShareItem
import app.viewbinding.SelectableItemBinding as AdapterShareUgcPublishBinding
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

/**
 * 好友分享列表 Adapter
 *
 * @param friendList            好友列表
 * @param onSelectionChanged    好友选择变化回调
 */
class FriendShareAdapter(
    private val friendList: ArrayList<FriendShareItem>,
    private val onSelectionChanged: (Int) -> Unit
) : RecyclerView.Adapter<FriendShareAdapter.FriendViewHolder>() {

    /**
     * Payload passed to notifyItemRangeChanged; the payload bind path treats this value as an
     * alpha-only refresh, and any other payload value triggers a full bind.
     */
    val checkedPayload = 1
    /**
     * Uuids of the picked friends; its size is the count compared against the limit of five. It is
     * cleared on detach, while the items' isChecked flags are left unchanged.
     */
    val checkedUuids = HashSet<String>()
    /**
     * Gap in pixels between neighbouring items, derived from 12dp.
     */
    val itemSpacing = dpToPx(12f).toInt()

    /**
     * onCreateViewHolder
     *
     * @param parent                父容器
     * @param viewType              视图类型
     * @return                      ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        return FriendViewHolder(
            parent.inflateBinding(AdapterShareUgcPublishBinding::inflate)
        )
    }

    /**
     * onDetachedFromRecyclerView
     *
     * @param recyclerView          当前 RecyclerView
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        checkedUuids.clear()
    }

    /**
     * onBindViewHolder
     *
     * @param holder                ViewHolder
     * @param position              位置
     */
    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        val item = friendList[position]
        // The first item gets no start margin, so spacing appears only between items.
        holder.binding.root.setMarginsPartial(
            start = if (position == 0) 0 else itemSpacing
        )
        Glide.with(holder.binding.image).load(item.info.avatar).into(holder.binding.image)
        holder.binding.name.text = item.info.name
        // The check mark follows checkedUuids rather than the item's isChecked flag.
        holder.binding.ivCheck.setVisibilityAnimatedPartial(
            checkedUuids.contains(item.info.uuid)
        )
        updateItemAlpha(holder, position)
    }

    /**
     * onBindViewHolder
     *
     * @param holder                ViewHolder
     * @param position              位置
     * @param payloads              更新内容
     */
    override fun onBindViewHolder(
        holder: FriendViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Each payload is handled in turn; a range refresh sent on reaching five picks arrives as
        // [1] and only updates alpha, leaving avatar and name untouched.
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                when(it) {
                    checkedPayload -> updateItemAlpha(holder, position)
                    else -> onBindViewHolder(holder, position)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * 更新 Item 透明度
     *
     * @param holder                ViewHolder
     * @param position              位置
     */
    private fun updateItemAlpha(holder: FriendViewHolder, position: Int) {
        val item = friendList[position]
        // Unpicked friends stay fully opaque while fewer than five are picked; picked friends, and
        // every friend once five are picked, are dimmed. With five picked, an unpicked row gets
        // 0.5 to show it can't be chosen.
        val alpha = if (!item.isChecked && checkedUuids.size < 5) {
            1.0f
        } else {
            0.5f
        }
        holder.binding.image.alpha = alpha
    }

    /**
     * getItemCount
     *
     * @return                      列表数量
     */
    override fun getItemCount() = friendList.size

    /**
     * Item ViewHolder
     *
     * @param binding               ViewBinding
     */
    inner class FriendViewHolder(
        binding: AdapterShareUgcPublishBinding
    ) : BaseBindingViewHolder<AdapterShareUgcPublishBinding>(binding) {

        /**
         * 初始化
         */
        init {
            binding.root.setOnClickListener {
                // Clicks are ignored while the holder has no adapter position (-1).
                val adapterPosition = adapterPosition.takeIf { it != -1 } ?: return@setOnClickListener
                val list = friendList
                // Guards against a position that is no longer inside the list.
                if (list.size > adapterPosition) {
                    val item = list[adapterPosition]
                    val isChecked = item.isChecked
                    val uuids = checkedUuids
                    val payload = this@FriendShareAdapter.checkedPayload
                    val onChange = onSelectionChanged
                    val image = binding.image
                    val ivCheck = binding.ivCheck
                    if (isChecked) { // 取消选中
                        // Read before removing: only when the list was full does freeing one slot
                        // re-enable the others, so only then do all rows need their alpha
                        // refreshed.
                        val needUpdate = uuids.size >= 5
                        uuids.remove(item.info.uuid)
                        onChange.invoke(uuids.size)
                        item.isChecked = false
                        ivCheck.gone(true)
                        image.alpha = 1f
                        if (needUpdate) { // 因为选满了，取消一个，需要更新其他透明度
                            notifyItemRangeChanged(0, list.size, payload)
                        }
                    } else { // 选中
                        // A sixth pick is refused with a toast and changes no state.
                        if (uuids.size >= 5) {
                            ToastUtil2.showToast(it.context.getString(R.string.five_friends_most))
                            return@setOnClickListener
                        }
                        uuids.add(item.info.uuid)
                        onChange.invoke(uuids.size)
                        item.isChecked = true
                        ivCheck.setVisibilityAnimatedPartial()
                        image.alpha = 0.5f
                        // All rows are refreshed only when this pick makes exactly five; going
                        // from 4 to 5 triggers it, going from 2 to 3 doesn't.
                        if (uuids.size == 5) { // 这次选满了，需要更新其他透明度
                            notifyItemRangeChanged(0, list.size, payload)
                        }
                    }
                }
            }
        }
    }
}
