/*
 * Binds each row of a vertical template list with a title icon, a title, optional card and text
 * colors, and a nested horizontal list of games. The nested list is built on a holder's first
 * bind, with a header card for starting a build, a load-more footer, game clicks and a scroll
 * listener. Later binds only refill it. Click and load-more events look up the holder's current
 * position and go to OnFormworkActionListener. Each template item keeps the nested list's scroll
 * position, offset and loading, fail and end flags, and holder.tag records which item a holder
 * last showed, so rebinding the same item can append games instead of resetting the list.
 */
package editor.create

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util4.CommonUtils.Companion.inflateBinding as inflate
import app.ui.LoadMoreView
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.RequestManager
import com.meta.box.data.model.editor.FormworkList
import app.viewbinding.CoverCardBinding
import app.viewbinding.CraftSameBinding
import com.meta.box.util.extension.getFirstVisibleItemInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlin.math.abs

class FormworkAdapter(
    val requestManager: RequestManager,
    val listener: OnFormworkActionListener,
) : BaseBindingAdapter<FormworkList.Formwork, CraftSameBinding>(null) {

    /**
     * Receives row events: onItemClick when the nested list asks to load more, onGameClick for a
     * tapped game, and onItemAction with true for the make-same text or false for the header card.
     */
    interface OnFormworkActionListener {
        fun onItemClick(pos: Int, item: FormworkList.Formwork)

        fun onGameClick(item: FormworkList.Formwork, game: FormworkList.FormworkGame)

        fun onItemAction(pos: Int, action: Boolean, item: FormworkList.Formwork)
    }

    /**
     * Pixel sizes converted from dp: marginBigger is the header card's end margin, marginMinor its
     * start margin, and marginGap the top margin of the first row only.
     */
    val marginBigger = kotlin.jvm.internal.AppHelpers.dpToPx(8)
    val marginMinor = kotlin.jvm.internal.AppHelpers.dpToPx(12)
    val marginGap = kotlin.jvm.internal.AppHelpers.dpToPx(16)

    /**
     * The make-same group is hidden while the nested list's first visible item is at position 0 or
     * below and its offset is no more than this many pixels.
     */
    val hideCraftSameOffset = kotlin.jvm.internal.AppHelpers.dpToPx(87)

    /**
     * Fixed width and height of the header card at the start of each nested list.
     */
    val childWidth = kotlin.jvm.internal.AppHelpers.dpToPx(150)
    val childHeight = kotlin.jvm.internal.AppHelpers.dpToPx(165)

    /**
     * Told of a row click with the row and its position (the template page sets
     * FormworkClickTracker, which reports the list item click).
     */
    var tracker: ((FormworkList.Formwork, Int) -> Unit)? = null

    /** Wires the row click to [tracker]; the template page calls it once after setting it. */
    fun setupAdapter() {
        // The debounced click looks up the row at the clicked position and passes it with that
        // position; nothing is reported while tracker is null.
        setDebouncedItemClick { _, _, position ->
            tracker?.invoke(getItem(position), position)
        }
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): CraftSameBinding {
        return parent.inflate(AdapterFormworkBinder)
    }

    override fun convert(
        holder: ViewBindingHolder<CraftSameBinding>,
        item: FormworkList.Formwork,
        payloads: List<Any>
    ) {
        // With no payloads the row gets a full bind. A payload of 1 on a holder still showing this
        // item (matching tag) refreshes only the game list, and any other payload does a full
        // bind, once per payload, so a payload list of two 1s runs bindGameList twice.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            payloads.forEach {
                if (it == 1 && holder.tag == item.tag) {
                    bindGameList(holder, item)
                } else {
                    convert(holder, item)
                }
            }
        }
    }

    override fun convert(
        holder: ViewBindingHolder<CraftSameBinding>,
        item: FormworkList.Formwork
    ) {
        // 更新 Margin
        val pos = getItemPosition(item)
        // Only the row at position 0 gets the top gap. Every other row is set to 0, so a recycled
        // holder that leaves the first position loses the gap.
        holder.binding.root.setMarginsPartial(
            top = if (pos == 0) {
                marginGap
            } else {
                0
            }
        )

        // 更新自己
        holder.binding.apply {
            // A null or blank icon URL hides the icon view; otherwise the view is shown and the
            // image is loaded with fitCenter.
            if (item.titleIcon.isNullOrBlank()) {
                ivTitleIcon.gone(true)
            } else {
                ivTitleIcon.setVisibilityAnimatedPartial()
                requestManager
                    .load(item.titleIcon)
                    .fitCenter()
                    .into(ivTitleIcon)
            }
            tvTitle.text = item.title

            // 背景
            item.backColorConfig?.let {
                // Color.parseColor throws on a string it can't parse, so a non-blank value must be
                // a valid color string. A null or blank value leaves the card's current background
                // unchanged.
                if (it.isNotBlank()) {
                    val color = ColorStateList.valueOf(Color.parseColor(it))
                    root.setCardBackgroundColor(color)
                }
            }

            // 字体
            item.makeSameConfig?.let {
                // The same parsed color is applied to both the make-same text and the tint of its
                // arrow.
                if (it.isNotBlank()) {
                    val color = ColorStateList.valueOf(Color.parseColor(it))
                    tvCraftSame.setTextColor(color)
                    ivCraftSameArrow.imageTintList = color
                }
            }
        }

        bindGameList(holder, item)
    }

    fun bindGameList(
        holder: ViewBindingHolder<CraftSameBinding>,
        item: FormworkList.Formwork
    ) {
        // 拿到 RecyclerView
        val rvGames = holder.binding.wrv

        // 创建 RecyclerView 的 Adapter, 以及 cover view, loading view
        if (rvGames.adapter == null) {
            // 点击做同款
            holder.binding.tvCraftSame.setClickListener {
                holder.dispatchPosition {
                    listener.onItemAction(it, true, getItem(it))
                }
            }

            // 创建 RecyclerView 的 Adapter
            val gameAdapter = FormworkGameAdapter(requestManager)
            rvGames.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            rvGames.adapter = gameAdapter

            // 1. 列表头部生成按钮
            val headerBinding = CoverCardBinding.inflate(
                LayoutInflater.from(context),
            )

            val layoutParams = LinearLayout.LayoutParams(
                childWidth, childHeight
            ).also {
                it.marginStart = marginMinor
                it.marginEnd = marginBigger
            }
            headerBinding.root.layoutParams = layoutParams
            gameAdapter.setHeaderView(headerBinding.root)
            headerBinding.root.setClickListener {
                holder.dispatchPosition {
                    listener.onItemAction(it, false, getItem(it))
                }
            }

            // 3. 列表尾部加载更多
            val module = gameAdapter.loadMoreModule
            // The footer's end text is set to empty, and a load-more request from the nested list
            // is reported as onItemClick with the row's current position.
            module.isEnableLoadMore = true
            val loadMoreView = LoadMoreView()
            loadMoreView.endText = ""
            module.loadMoreView = loadMoreView
            module.setOnLoadMoreListener {
                holder.dispatchPosition {
                    listener.onItemClick(it, getItem(it))
                }
            }

            // 4. 列表点击
            gameAdapter.setDebouncedItemClick { adapter, _, position ->
                holder.dispatchPosition {
                    // The tapped position indexes the game adapter's data, and that element is
                    // cast to FormworkGame.
                    listener.onGameClick(getItem(it), adapter.data[position] as FormworkList.FormworkGame)
                }
            }

            // 5. 监听滚动行为
            rvGames.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Each scroll saves the first visible item's position and pixel offset on the
                    // row's item, so a later bind can restore them with
                    // scrollToPositionWithOffset.
                    holder.dispatchPosition { position ->
                        val (succ, pos, off) = recyclerView.getFirstVisibleItemInfo()
                        if (succ) {
                            val formwork = getItem(position)
                            formwork.pos = pos
                            formwork.offset = off

                            val group = holder.binding.groupCraftSame
                            // Near the start the group is hidden; after that the show event is
                            // tracked once per restore, or when the group is not visible.
                            if (pos <= 0 && abs(off) <= hideCraftSameOffset) {
                                group.gone(true)
                            } else if (group.visibility != View.VISIBLE || formwork.needTrackCraftSame) {
                                // 埋点
                                formwork.needTrackCraftSame = false
                                EventTracker.trackWithPairs(
                                    EventCatalog.CraftSameShow,
                                    "parentid" to formwork.gameCode.orEmpty()
                                )
                                group.setVisibilityAnimatedPartial()
                            }
                        }
                    }
                }
            })
        }

        // Binding stops here if the adapter isn't a FormworkGameAdapter or the header layout has
        // no child view.
        val gameAdapter = rvGames.adapter as? FormworkGameAdapter ?: return
        val clHeader = gameAdapter.headerLayout?.getChildAt(0) ?: return
        // The header is bound again on every call so that its cover and button color follow the
        // current item.
        val headerBinding = CoverCardBinding.bind(clHeader)

        // 填充数据
        requestManager.load(item.formworkImg).centerCrop()
            .transition(GenericTransitionOptions<Drawable>().dontTransition())
            .into(headerBinding.ivCover)
        // 生成按钮背景色
        val startBuildConfig = item.startBuildConfig
        if (!startBuildConfig.isNullOrBlank()) {
            val color = ColorStateList.valueOf(Color.parseColor(startBuildConfig))
            headerBinding.tvStart.backgroundTintList = color
        }
        // A null game list binds as an empty list.
        val games = item.gameList ?: listOf()
        val newList = item.newList
        // Optimization for not refreshing item
        if (holder.tag == item.tag && newList != null) {
            // When this holder already shows this item and gameList equals what is shown plus
            // newList, only newList is appended and the scroll position is kept. For example, 20
            // shown, 10 new and 30 in gameList appends 10. Any other size replaces the whole list
            // and marks the saved position for restore.
            if (games.size == gameAdapter.data.size + newList.size) {
                gameAdapter.addData(newList)
            } else {
                gameAdapter.setNewData(games.toMutableList())
                item.needRestorePos = true
            }
            // Clearing newList means a later bind can't append the same games twice.
            item.newList = null
        } else {
            gameAdapter.setNewData(games.toMutableList())
            item.needRestorePos = true
        }
        when {
            // The flags are checked in order, so loading takes precedence over fail, and fail over
            // end.
            item.loading -> {
                gameAdapter.loadMoreModule.loadMoreToLoading()
            }
            item.fail -> {
                gameAdapter.loadMoreModule.loadMoreFail()
            }
            item.end -> {
                gameAdapter.loadMoreModule.loadMoreEnd(true)
            }
            else -> {
                gameAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Optimization for not changing state repeatedly
        if (holder.tag != item.tag || item.needRestorePos) {
            item.needRestorePos = false
            item.needTrackCraftSame = true
            rvGames.layoutManager?.let {
                (it as? LinearLayoutManager)?.scrollToPositionWithOffset(item.pos, item.offset)
            }
            holder.tag = item.tag
        }
    }
}
