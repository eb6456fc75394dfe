/*
 * Full-screen card showing a UGC author's profile, counts and a horizontal, paged list of their
 * works, all set up in the constructor. Setup reads the tracking context from MgsInteractor, binds
 * the layout, fills the views from playerInfo and logs a show event. The first page of works is
 * then requested through UgcGameListFetcher. updateGameList is the entry point for applying a
 * fetched page. Later pages are requested by the adapter's load-more callback with the same
 * fetcher. Follow taps go to UgcFollowClickAction and work taps go to cardCallback.
 */
package app.mgs.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import com.meta.box.R
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setVisibilityAnimated
import app.viewbinding.DialogMgsUgcCardBinding
import app.dialog2.DialogHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.UGCGameInfo
import timber.log.Timber
import app.ui.EmptyLoadMoreView
import app.mgs.ui.PlayerWorkAdapter
import app.mgs.callback.MgsPlayerListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util6.truncateToWidth

class UgcUserCardDialog(
    activity: Activity,
    application: Application,
    val playerInfo: UGCUserCardInfo,
    val gameInfo: MetaAppInfoEntity,
    cardCallback: MgsPlayerListener
) : Dialog(activity, android.R.style.Theme_Dialog), KoinComponent {

    /**
     * Application context, used for the Glide loads in updateFollowIcon so they follow the
     * application's lifecycle rather than the activity's.
     */
    private val appContext: Context = application

    /**
     * The list forwards tapped work ids to its onBuildingClick.
     */
    val cardCallback: MgsPlayerListener = cardCallback

    /**
     * Created on first use, which is in the constructor when it is attached to rvList.
     */
    private val adapter by lazy {
        PlayerWorkAdapter()
    }

    /**
     * Both interactors come from Koin; MgsInteractor supplies the ResIdBean tracking context read
     * at setup.
     */
    private val userInteractor by inject<MgsInteractor>()
    private val accountInteractor by inject<AccountInteractor>()

    /**
     * Number of works per page; a page shorter than this ends load-more.
     */
    private val pageSize = 10

    /**
     * Set only when the dialog has a window; updateFollowIcon and all view setup read it.
     */
    private lateinit var binding: DialogMgsUgcCardBinding

    init {
        // Evaluated only on first read, when the follow button's visibility is set, so the account
        // lookup waits until then.
        val isSelf by lazy {
            accountInteractor.isCurrentUser(playerInfo.uuid)
        }
        // Without a window the dialog is dismissed at once and no views are bound, though the
        // works request at the end of init still runs.
        if (window == null) {
            super.dismiss()
        } else {
            val resIdBean = userInteractor.getResIdBean()
            // -1 means no type is set, so TS_TYPE_NORMAL is used; a tsType of 5, for example,
            // stays 5.
            val tsType =
                if (resIdBean.tsType != -1L) resIdBean.tsType else ResIdBean.TS_TYPE_NORMAL
            // A missing game code becomes an empty parent id in the events.
            val parentId = resIdBean.gameCode ?: ""
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            binding = DialogMgsUgcCardBinding.bind(
                LayoutInflater.from(application).inflate(
                    R.layout.dialog_mgs_ugc_card,
                    null, false
                )
            )
            DialogHelper.setupFullScreenDialog(activity, application, this, binding.root, 17)
            // The close icon and the back area both dismiss the card.
            binding.ivCloseDialog.setClickListener {
                dismiss()
            }
            binding.viewClickBack.setClickListener {
                dismiss()
            }
            // Head and card taps have empty handlers and do nothing.
            binding.ivPlayerHead.setClickListener {

            }
            binding.clPlayerCard.setClickListener { }

            // Follow taps are handled by UgcFollowClickAction with the same tsType and parent id
            // used in the events here.
            binding.imgFollow.setClickListener(UgcFollowClickAction(this@UgcUserCardDialog, tsType, parentId))
            // Works scroll horizontally in a single row.
            binding.rvList.layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }

            binding.rvList.adapter = adapter
            adapter.loadMoreModule.apply {
                isEnableLoadMore = true
                // Each load-more launches the fetcher on a new MainScope for the same openId with
                // a null key.
                setOnLoadMoreListener {
                    MainScope().launch(block = UgcGameListFetcher(this@UgcUserCardDialog, playerInfo.openId, null))
                }
            }
            adapter.loadMoreModule.loadMoreView = EmptyLoadMoreView()
            // Only taps on ivBuilding inside an item reach the handler below.
            adapter.addChildClickViewIds(R.id.ivBuilding)
            adapter.setDebouncedItemChildClick { _, view, position ->
                if (view.id == R.id.ivBuilding) {
                    // position indexes adapter.data. The click event is logged first, then the
                    // work's id is passed to cardCallback.
                    val ugcGameInfo = adapter.data[position]
                    val event = EventCatalog.UGC_USER_CARD_GAME_CLICK
                    val params = mapOf(
                        "resid" to gameInfo.id,
                        "restype" to tsType,
                        "ugc_parent_id" to parentId,
                    )
                    EventTracker.trackWithMap(event, params)
                    cardCallback.onBuildingClick(ugcGameInfo.id)
                }
            }
            // Logged once per construction, with the same resid, restype and parent id as the
            // work-click event.
            val event = EventCatalog.UGC_USER_CARD_SHOW
            val params = mapOf(
                "resid" to gameInfo.id,
                "restype" to tsType,
                "ugc_parent_id" to parentId,
            )
            EventTracker.trackWithMap(event, params)
            // The follow button is hidden on the user's own card; this is the first read of
            // isSelf.
            binding.imgFollow.setVisibilityAnimated(!isSelf)
            binding.tvNickname.text = playerInfo.nickname
            Glide.with(application).load(playerInfo.avatar)
                .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(binding.ivPlayerHead)
            // The label row shows only when userLabelVO is present, filled with its name and icon.
            if (playerInfo.userLabelVO != null) {
                binding.llUserLabel.setVisibilityAnimated()
                binding.tvUserLabel.text = playerInfo.userLabelVO?.name
                Glide.with(application).load(playerInfo.userLabelVO?.icon)
                    .into(binding.ivUserLabel)

            } else {
                binding.llUserLabel.gone(true)
            }
            binding.tvPlayCount.text =
                application.getString(
                    R.string.ugc_play_count,
                    CommentUiHelper.formatCount(playerInfo.gamePlayerCnt, null)
                )
            if (!playerInfo.signature.isNullOrEmpty()) {
                // truncateToWidth returns whether to cut and how many characters to keep. The
                // signature is cut to that prefix; a cut count of 20, for example, keeps
                // characters 0 to 19.
                val (needCut, cutCount) = truncateToWidth(56, playerInfo.signature)
                val showText =
                    if (needCut) "${playerInfo.signature?.substring(0, cutCount)}" else playerInfo.signature
                binding.tvUserSign.text = showText
            }
            // An empty or null signature hides the line, and its text is left unset.
            binding.tvUserSign.setVisibilityAnimated(!playerInfo.signature.isNullOrEmpty())
            binding.tvGameMap.text = playerInfo.gameMapName
            binding.tvWorkCount.text =
                application.getString(
                    R.string.ugv_work_count,
                    CommentUiHelper.formatCount(playerInfo.ugcAuthorGameCnt, null)
                )
            binding.tvLikeCount.text =
                CommentUiHelper.formatCount(playerInfo.gameLikeCnt, null)

            // The follow icon shows the state carried in playerInfo until updateFollowIcon is
            // called again.
            updateFollowIcon(playerInfo.isFollow)
        }

        //请求UGC列表
        MainScope().launch(block = UgcGameListFetcher(this, playerInfo.openId, null))
    }

    /** The page size of the works list. */
    val maxVisibleCount: Int
        get() = pageSize

    /** Runs [block] on the main thread; a failure is logged and dropped. */
    fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
        MainScope().launch {
            // The new MainScope is not stored, so the returned Job is the only handle for
            // cancelling this work.
            runCatching { block() }.onFailure { Timber.e(it) }
        }

    /**
     * Shows one page of the player's works: the first page ([key] empty) replaces the list, later
     * pages are appended; a failed page marks load-more failed, a short page ends it.
     */
    fun updateGameList(result: DataResult<UGCGameInfo>, key: String) {
        // Anything other than a Success with non-null data counts as a failed page.
        val info = (result as? DataResult.Success<UGCGameInfo>)?.data
        if (info == null) {
            adapter.loadMoreModule.loadMoreFail()
            return
        }
        if (key.isEmpty()) {
            adapter.setList(info.dataList)
        } else {
            adapter.addData(info.dataList)
        }
        // With pageSize 10, a page of 7 works ends load-more, while a page of 10 allows another
        // request. An empty first page clears the list and ends it.
        if (info.dataList.size < maxVisibleCount) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Loads the followed or follow drawable into imgFollow; binding must already be set.
     */
    fun updateFollowIcon(isFollow: Boolean) {
        if(isFollow){
            Glide.with(appContext).load(R.drawable.icon_user_followed)
                .into(binding.imgFollow)
        }else{
            Glide.with(appContext).load(R.drawable.icon_user_follow)
                .into(binding.imgFollow)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
