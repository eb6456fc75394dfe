/*
 * Shows a subscribe detail result as one scrolling list of typed rows, with a loading view that
 * reports failure, no network or no data. The constructor inflates the layout, attaches the layout
 * manager and adapter, and wires item click, item attach, retry and reload handlers that each
 * receive this layout. setSubscribeDetailData filters the result's cards, fills empty intro and
 * image cards from the app info, expands each card into title, content, post, welfare and footer
 * rows, and then restores the saved scroll spot. The scroll listener writes the first visible
 * position and offset back into the current detailResult, so that object carries the list's scroll
 * state between binds. updateSubscribeAmount and getGameCoverAdapter find rows in the adapter data
 * that the last bind produced.
 */
package com.meta.box.ui.detail.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.subscribe.ResUrlInfo
import com.meta.box.data.model.subscribe.SubscribeCardResType
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.data.model.subscribe.SubscribeDetailCardType
import com.meta.box.data.model.subscribe.SubscribeDetailResult
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.gone
import app.viewbinding.RecyclerLoadingBinding
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.valvolor.GameCoverAdapter
import app.gesture.InterceptTouchListener
import app.gamedetail.inout.InterceptScrollable
import subscribe.cover.CoverAdapter
import subscribedetail.GameSubscribeDetailAdapter
import app.detail.callbacks.SubscribeCardClickHandler
import app.detail.callbacks.SubscribeCardExposureReporter
import app.detail.callbacks.SubscribeDetailCallback
import app.detail.callbacks.SubscribeLayoutReloadAction
import app.detail.callbacks.SubscribeLayoutRetryAction
import app.util6.AppContext

class GameSubscribeDetailLayout(context: Context) : RelativeLayout(context), InterceptScrollable {
    /**
     * Assigned in init; setInterceptTouchListener checks isInitialized before use, while every
     * other method assumes it is set.
     */
    private lateinit var binding: RecyclerLoadingBinding

    /**
     * Assigning this property directly does not reach the adapter;
     * setSubscribeDetailActionCallBack updates both.
     */
    var actionCallback: SubscribeDetailCallback? = null

    /**
     * The last result passed to setSubscribeDetailData, which compares against it to skip rebinds;
     * the scroll listener and the intro expand callback both write into this object.
     */
    var detailResult: SubscribeDetailResult? = null

    private val mAdapter by lazy {
        GameSubscribeDetailAdapter()
            .apply {
                this.setEmptyView(BaseQuickAdapter.EMPTY_VIEW)
            }
    }

    /**
     * Held in a field because the scroll listener reads positions from it and
     * setSubscribeDetailData restores the scroll through it.
     */
    private val linearLayoutManger by lazy { LinearLayoutManager(this.getContext()) }

    init {
        // Remember the first visible item and its offset so the list can be restored later.
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The position and offset are saved only after scrolling stops, and
                // setSubscribeDetailData restores them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With a LinearLayoutManager the first attached child is the topmost visible
                    // row; with no rows there is nothing to save.
                    val childAt = linearLayoutManger.getChildAt(0) ?: return
                    val result = detailResult
                    if (result != null) {
                        result.position = linearLayoutManger.getPosition(childAt)
                        // top is negative when the row is partly scrolled off, e.g. -40 means 40
                        // px of it are hidden, and scrollToPositionWithOffset reproduces exactly
                        // that.
                        result.offset = childAt.top
                    }
                }
            }
        }
        // Inflated with attachToRoot false and added by hand, so the binding is built from the
        // inflated root view.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_subscribe_detail, this, false)
        addView(view)
        binding = RecyclerLoadingBinding.bind(view)
        binding.recyclerView.layoutManager = linearLayoutManger
        val adapter = mAdapter
        adapter.setDebouncedItemClick(SubscribeCardClickHandler(this))
        adapter.itemAttachListener = SubscribeCardExposureReporter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(onScrollListener)
        binding.loadingView.setRetryClickListener(SubscribeLayoutRetryAction(this))
        binding.loadingView.setNetErrorClickListener(SubscribeLayoutReloadAction(this))
    }

    /**
     * True only when touchMode is 0 and the helper's view group can still scroll toward the top
     * (direction -1).
     */
    override fun canScrollUpFromTop(): Boolean {
        val touchHelper = binding.recyclerView.nestedScrollTouchHelper
        return touchHelper.touchMode == 0 && touchHelper.viewGroup.canScrollVertically(-1)
    }

    /**
     * Finds the first row with viewItemType 2, the type given to SUBSCRIBE_INFO cards, and moves
     * its count by one; e.g. a count of 0 with add false gives -1, which is clamped to 0.
     */
    fun updateSubscribeAmount(add: Boolean) {
        val index = mAdapter.data.indexOfFirst { it.viewItemType == 2 }
        if (index >= 0) {
            val adapter = mAdapter
            val info = adapter.data?.getOrNull(index)
            if (info != null) {
                val subscriptionVolume = info.subscriptionVolume
                val volume = if (add) {
                    subscriptionVolume + 1L
                } else {
                    subscriptionVolume - 1L
                }
                info.subscriptionVolume = volume.coerceAtLeast(0L)
                // The text view is updated in place without notifying the adapter; when the row is
                // not bound the view is null, and the new count shows when the row binds again.
                val amountView = adapter.getViewByPosition(index, R.id.tv_subscribe_amount) as? TextView
                amountView?.text = CommentUiHelper.formatCount(info.subscriptionVolume, null)
            }
        }
    }

    /**
     * With no GAME_IMAGE row the position is -1, and when the row is not laid out no view holder
     * is found; either way the result is null.
     */
    fun getGameCoverAdapter(): GameCoverAdapter? {
        val position = mAdapter.data.indexOfFirst {
            it.cardType == SubscribeDetailCardType.GAME_IMAGE.cardType
        }
        val cover = binding.recyclerView.findViewHolderForAdapterPosition(position) as? CoverAdapter
        val adapter = cover?.binding?.recyclerView?.adapter
        return adapter as? GameCoverAdapter
    }

    fun setGlide(glide: com.bumptech.glide.RequestManager) {
        mAdapter.glide = glide
    }

    /**
     * Calls made before init has set the binding are ignored.
     */
    fun setInterceptTouchListener(listener: InterceptTouchListener) {
        if (this::binding.isInitialized) {
            binding.recyclerView.setInterceptTouchListener(listener)
        }
    }

    fun setPosition(position: Int) {
        binding.recyclerView.setPosition(position)
    }

    /**
     * Keeps the layout and the adapter on the same callback.
     */
    fun setSubscribeDetailActionCallBack(actionCallback: SubscribeDetailCallback?) {
        this.actionCallback = actionCallback
        mAdapter.actionCallback = actionCallback
    }

    fun setSubscribeDetailData(detailResult: SubscribeDetailResult?) {
        if (detailResult == null) {
            return
        }
        // An equal result returns here, so neither the list nor the scroll position is refreshed.
        if (detailResult == this.detailResult) {
            return
        }
        // Stored before the failure check, so an equal failed result passed later is also skipped.
        this.detailResult = detailResult
        // On failure the list is left unchanged and only the loading view shows the error; network
        // state picks which error.
        if (detailResult.loadType == LoadType.Fail) {
            if (AppContext.isNetworkAvailable()) {
                binding.loadingView.showLoadingFailed()
            } else {
                binding.loadingView.showNoNetwork()
            }
            return
        }
        // A null card list becomes an empty list, which ends in the no-data message.
        val cards = detailResult.cards
        val metaAppInfo = detailResult.metaAppInfoEntity
        // Drop comment and welfare cards that have nothing to show.
        val cardList = cards?.filter { info ->
            if (info.cardType == SubscribeDetailCardType.COMMENT.cardType && info.commentList.isNullOrEmpty()) {
                false
            } else if (info.cardType == SubscribeDetailCardType.WELFARE.cardType) {
                !info.welfareList.isNullOrEmpty()
            } else {
                true
            }
        }?.toMutableList() ?: ArrayList()

        // Only the first intro card and the first image card are filled, and only when their own
        // content is empty; the card objects are changed in place.
        if (metaAppInfo != null) {
            val introCard = cardList.firstOrNull {
                it.cardType == SubscribeDetailCardType.GAME_INTRODUCTION.cardType
            }
            if (introCard != null && introCard.gameIntro.isNullOrEmpty()) {
                introCard.gameIntro = metaAppInfo.description
            }
            val imageCard = cardList.firstOrNull {
                it.cardType == SubscribeDetailCardType.GAME_IMAGE.cardType
            }
            if (imageCard != null && imageCard.urlList.isNullOrEmpty()) {
                // Images keep their order; when images is null the card gets an empty list, not
                // null.
                val urlList = ArrayList<ResUrlInfo>()
                metaAppInfo.images?.forEach { image ->
                    urlList.add(
                        ResUrlInfo(
                            router = image.url,
                            width = image.width,
                            height = image.height,
                            resType = SubscribeCardResType.IMAGE.resType
                        )
                    )
                }
                imageCard.urlList = urlList
            }
        }

        // titleCount numbers title rows 1, 2, 3 in order as their cardId; e.g. cards
        // [SUBSCRIBE_INFO, GAME_INTRODUCTION, VIDEO] give rows [info (2), title id 1, intro (4),
        // title id 2, video (7)].
        val list = ArrayList<SubscribeDetailCardInfo>()
        var titleCount = 0
        // The when has no else branch, so cards of any other type add no rows.
        cardList.forEachIndexed { index, info ->
            when (info.cardType) {
                SubscribeDetailCardType.SUBSCRIBE_INFO.cardType -> {
                    info.viewItemType = 2
                    list.add(info)
                }
                SubscribeDetailCardType.GAME_IMAGE.cardType -> {
                    info.viewItemType = 3
                    list.add(info)
                }
                SubscribeDetailCardType.GAME_INTRODUCTION.cardType -> {
                    titleCount++
                    list.add(createTitleCard(titleCount, 4, "游戏介绍"))
                    info.viewItemType = 4
                    // this.detailResult is the same object as detailResult here, so the expand
                    // state stored by the adapter's callback on an earlier bind is reapplied.
                    info.isIntroExpand = this.detailResult?.isIntroExpand ?: false
                    list.add(info)
                }
                // Shares viewItemType 4 with the intro content but gets no title row, as do
                // SUBSCRIBE_INFO, GAME_IMAGE and COMMENT cards.
                SubscribeDetailCardType.CONFIG_TEXT.cardType -> {
                    info.viewItemType = 4
                    list.add(info)
                }
                SubscribeDetailCardType.BANNER_POST.cardType -> {
                    val title = info.title ?: ""
                    titleCount++
                    list.add(createTitleCard(titleCount, 4, title))
                    info.viewItemType = 5
                    list.add(info)
                }
                SubscribeDetailCardType.VIDEO.cardType -> {
                    val title = info.title ?: ""
                    titleCount++
                    list.add(createTitleCard(titleCount, 4, title))
                    info.viewItemType = 7
                    list.add(info)
                }
                SubscribeDetailCardType.COMMENT.cardType -> {
                    info.viewItemType = 6
                    list.add(info)
                }
                SubscribeDetailCardType.MILE_STONE.cardType -> {
                    val title = info.title ?: ""
                    titleCount++
                    list.add(createTitleCard(titleCount, 4, title))
                    info.viewItemType = 8
                    list.add(info)
                }
                SubscribeDetailCardType.GAME_CIRCLE.cardType -> {
                    val title = info.title ?: ""
                    titleCount++
                    list.add(createTitleCard(titleCount, 8, title))
                    info.postDetailList?.forEachIndexed { postIndex, post ->
                        val postCard = SubscribeDetailCardInfo(postIndex)
                        postCard.postDetail = post
                        postCard.viewItemType = 9
                        list.add(postCard)
                    }
                    // The more row is added even when there are no posts, with id 1.
                    val moreCard = SubscribeDetailCardInfo((info.postDetailList?.size ?: 0) + 1)
                    moreCard.viewItemType = 10
                    list.add(moreCard)
                }
                SubscribeDetailCardType.WELFARE.cardType -> {
                    val title = info.title ?: ""
                    titleCount++
                    list.add(createTitleCard(titleCount, 4, title))
                    info.welfareList?.forEachIndexed { groupIndex, group ->
                        val activityList = group.activityList
                        // The group row records how many activities follow it, or 0 when the list
                        // is null.
                        val size = activityList?.size ?: 0
                        val groupCard = SubscribeDetailCardInfo(groupIndex)
                        groupCard.viewItemType = 11
                        groupCard.welfareGroupTitle = group.groupText
                        groupCard.welfareCountGroup = size
                        list.add(groupCard)
                        activityList?.forEachIndexed { welfareIndex, welfare ->
                            val welfareCard = SubscribeDetailCardInfo(groupIndex * 100 + welfareIndex)
                            // The CD key check runs before the coupon check, and any other welfare
                            // uses type 12.
                            val viewItemType = if (welfare.isCdKeyType()) {
                                13
                            } else if (welfare.isCouponType()) {
                                14
                            } else {
                                12
                            }
                            welfareCard.viewItemType = viewItemType
                            welfareCard.welfareInfo = welfare
                            // Marks only the final activity of each group, compared against the
                            // group's size.
                            welfareCard.lastWelfare = welfareIndex == size - 1
                            list.add(welfareCard)
                        }
                    }
                    // One footer row closes the whole welfare card, with the card's index in
                    // cardList as its id and the WELFARE card type kept.
                    val footerCard = SubscribeDetailCardInfo(index)
                    footerCard.cardType = SubscribeDetailCardType.WELFARE.cardType
                    footerCard.viewItemType = 100
                    list.add(footerCard)
                }
            }
        }

        mAdapter.metaAppInfoEntity = detailResult.metaAppInfoEntity
        // The callback writes to whichever result is current when the user toggles, keeping the
        // state for a rebind of that object.
        mAdapter.onIntroExpandChanged = { expand: Boolean ->
            this.detailResult?.isIntroExpand = expand
        }
        mAdapter.setList(list)
        // Restores the position and offset that the scroll listener saved into this result, or
        // whatever values the result already carries.
        linearLayoutManger.scrollToPositionWithOffset(detailResult.position, detailResult.offset)
        // An empty row list shows the no-data message; otherwise the loading view is hidden.
        if (list.isEmpty()) {
            val loadingView = binding.loadingView
            loadingView.showMessage(loadingView.context.getString(R.string.no_data))
        } else {
            binding.loadingView.gone(true)
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Builds a row of viewItemType 1; cardId is the running title count, not the index of the
         * card it heads.
         */
        private fun createTitleCard(cardId: Int, titleMarginBottom: Int, title: String): SubscribeDetailCardInfo {
            val info = SubscribeDetailCardInfo()
            info.viewItemType = 1
            info.title = title
            info.cardId = cardId
            info.titleMarginBottom = titleMarginBottom
            return info
        }

    }
}
