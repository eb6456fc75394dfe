package app.appraise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.appraise2.AppraiseDetailViewModel
import app.comment.CommentScrollHelper
import app.dialog2.SimpleListDialog
import app.navigation.AppraiseRealNameHelper
import app.navigation.CommunityNav
import app.ui.DropDownPopupWindow
import app.ui.base.BaseFragment
import app.util2.GameAppraiseReport
import app.viewbinding.GameAppraiseBinding
import app.viewbinding.ViewUgcCommentSortPopupBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.SimpleListData
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.ui.view.LoadingView
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResultListenerFromActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reviews of one game, shown inside the game detail page (setupFragment): score summary, the
 * user's own review, filters and sorting, and the review list with replies.
 */
class GameAppraiseFragment : BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        GameAppraiseBinding.bind(layoutInflater.inflate(R.layout.game_appraise, null, false))
    }

    // Shared with the detail page that hosts this fragment.
    val viewModel: AppraiseViewModel by viewModel(ownerProducer = { requireParentFragment() })

    val appraiseViewModel: AppraiseDetailViewModel by viewModel()

    val accountInteractor: AccountInteractor by inject()

    var gameId: Long = 0L

    // The review list.
    val detailAdapter by lazy { AppraiseAdapter(Glide.with(this), false, AppraiseItemCallback(this)) }

    // The user's own review.
    val appraiseAdapter = lazy { AppraiseAdapter(Glide.with(this), true, AppraiseItemCallback(this)) }

    val scrollHelper = lazy { CommentScrollHelper().apply { listener = AppraiseListHost(this@GameAppraiseFragment) } }

    val checkedChangeListener = CheckedChangeHandler2(this, 0)

    val checkedButtons: List<CompoundButton> by lazy {
        listOf(binding.cbFavourComment, binding.cbMediumComment, binding.cbBadComment)
    }

    private val sortPopupBinding by lazy {
        ViewUgcCommentSortPopupBinding.inflate(LayoutInflater.from(requireContext()))
    }

    val sortPopup by lazy {
        DropDownPopupWindow(sortPopupBinding.root, -2, -2).apply {
            isOutsideTouchable = true
            isFocusable = true
        }
    }

    private var pageTrackStart = 0L

    override fun getPageName(): String = "游戏评价页"

    // Page time is tracked by startPageTrack/endPageTrack while the page is shown.
    override fun isExcludedFromObservers(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameId = arguments?.getLong(KEY_GAME_ID) ?: 0L
    }

    override fun initView() {
        binding.tlGameAppraiseTitleBar.backButton.setClickListener(DismissClickHandler(this))
        binding.tvSort.setClickListener(SortClickHandler(this))
        sortPopupBinding.tvNewestComment.setClickListener(SetSortModeClickHandler(this))
        sortPopupBinding.tvHottestComment.setClickListener(ClosePopupClickHandler(this))
        checkedButtons.forEachIndexed { index, button ->
            button.tag = index + 1
            button.setOnCheckedChangeListener(checkedChangeListener)
        }
        binding.llTopAppraise.writeCommentLayout.setClickListener(PublishAppraiseClick(this))

        binding.rvGameAppraise.layoutManager = OverscrollLinearLayoutManager(requireContext())
        binding.rvGameAppraise.adapter = detailAdapter
        detailAdapter.addChildClickViewIds(
            R.id.ivUserAvatar, R.id.llUserName, R.id.layer_appraise_reply_like, R.id.ibCommentIcon, R.id.ftvCommentContent
        )
        detailAdapter.setOnItemChildClickListener(AppraiseItemClickListener(this, detailAdapter))
        detailAdapter.loadMoreModule.setOnLoadMoreListener { updateAppraiseData(false) }
        binding.llTopAppraise.myCommentList.adapter = appraiseAdapter.value
        appraiseAdapter.value.addChildClickViewIds(
            R.id.ivUserAvatar, R.id.llUserName, R.id.layer_appraise_reply_like, R.id.ibCommentIcon, R.id.ftvCommentContent
        )
        appraiseAdapter.value.setOnItemChildClickListener(AppraiseItemAltClickListener(this, appraiseAdapter.value))
        getLoadingView().setRetryClickListener(ReloadAction(this))
        getLoadingView().setNetErrorClickListener(NetworkCheckAction(this))

        val owner = viewLifecycleOwner
        viewModel.appInfo.observe(owner) { AppInfoObserver(this)(it) }
        viewModel.comments.observe(owner) { LoadStateObserver(this)(it) }
        viewModel.commentsListData.observe(owner) { AppraiseListObserver(this)(it) }
        viewModel.gameExtraInfoLiveData.observe(owner) { ScoreSummaryBinder(this)(it) }
        viewModel.dialogEvent.observe(owner) { result -> result?.let { ReportResultObserver(this)(it) } }
        viewModel.messageEvent.observe(owner) { msg -> msg?.let { ToastObserver(this)(it) } }
        viewModel.jumpInfo.observe(owner) { info -> info?.let { JumpAppraiseObserver(this)(it) } }

        // The detail dialog and the publish page set their results on the activity's manager.
        setResultListenerFromActivity("result_appraise_detail", owner, AppraiseChangeReceiver(this))
        setResultListenerFromActivity("request_success_update_my_review", owner, PublishResultCallback(this))
    }

    override fun loadFirstData() {
        updateAppraiseData(true)
        viewModel.loadAppraisePage(gameId, getUserId())
    }

    fun updateGameId(id: Long) {
        gameId = id
    }

    fun getUserId(): String? = accountInteractor.getUserUuid()

    fun getLoadingView(): LoadingView = binding.loading

    /** Loads the first page again when refresh is true, else the next page. */
    fun updateAppraiseData(refresh: Boolean) {
        if (refresh && detailAdapter.data.isEmpty()) getLoadingView().showLoading(true)
        viewModel.viewModelScope.launch { LoadAppraisesJob(viewModel, gameId.toString(), refresh) }
    }

    fun onSortSelected(sortType: Int) {
        viewModel.filterType = sortType
        updateAppraiseData(true)
    }

    /**
     * True when the account is bound; otherwise opens the real-name dialog and returns false, so
     * the caller stops.
     */
    fun checkLogin(): Boolean {
        if (!accountInteractor.isBound()) {
            AppraiseRealNameHelper.showAppraiseRealNameDialog(this, R.id.appraise_detail, 12, "appraise", null)
            return false
        }
        return true
    }

    fun onAppraiseAuthorNameClick(view: View?, data: GameAppraiseData) {
        CommunityNav.openTelleVio(this, "appraise", data.uid)
    }

    fun onAppraiseItemChildClick(data: GameAppraiseData, view: View, isAll: Boolean, position: Int) {
        when (view.id) {
            R.id.ivUserAvatar, R.id.llUserName -> onAppraiseAuthorNameClick(view, data)
            R.id.layer_appraise_reply_like -> {
                if (!checkLogin()) return
                viewModel.viewModelScope.launch { LikeAppraiseAction(viewModel, data.commentId, !data.isLike())() }
            }
            R.id.ibCommentIcon -> scrollToComment(isAll, data, null, position)
            else -> showAppraiseDetail(data.commentId, null)
        }
    }

    /** Opens the reply box for the review (or one of its replies) at position. */
    fun scrollToComment(isAll: Boolean, data: GameAppraiseData, reply: AppraiseReply?, position: Int) {
        if (!checkLogin()) return
        PublishReplyAction(this, data, reply, position)(!isAll)
    }

    fun showAppraiseDetail(commentId: String, replyId: String?) {
        findNavController().navigate(
            R.id.appraise_detail,
            bundleOf("commentId" to commentId, "gameId" to gameId, "replyId" to replyId)
        )
    }

    /** Delete for the user's own reply, report for anyone else's. */
    fun showCommentMenu(reply: AppraiseReply, data: GameAppraiseData?) {
        val deleteData = SimpleListData(getString(R.string.article_edit_del))
        val reportData = SimpleListData(getString(R.string.community_report))
        SimpleListDialog().run {
            items = listOf(if (getUserId() == reply.uid) deleteData else reportData)
            onItemSelected = {
                if (it == reportData) {
                    EventTracker.trackWithPairs(EventCatalog.REVIEW_EVENT, "gameid" to gameId, "reviewid" to reply.replyId)
                    viewModel.viewModelScope.launch { reportAppraise(viewModel, reply.replyId, GameAppraiseReport.REPLY) }
                } else if (it == deleteData && data != null) {
                    SubmitCommentAction(this@GameAppraiseFragment, data.commentId, reply.replyId, true)()
                }
            }
            show(this@GameAppraiseFragment.childFragmentManager, "appraise_reply_menu")
        }
    }

    /** Shows the write-review box when the user has no review of this game. */
    fun switchCommentPanel() {
        binding.llTopAppraise.myCommentLayout.visibility = View.GONE
        binding.llTopAppraise.writeCommentLayout.visibility = View.VISIBLE
    }

    fun setCoverVisible(visible: Boolean) {
        binding.vCover.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun startPageTrack() {
        pageTrackStart = System.currentTimeMillis()
        EventTracker.trackWithMap(EventCatalog.SHOW_PAGE, mapOf("pageName" to getPageName()))
    }

    fun endPageTrack() {
        if (pageTrackStart == 0L) return
        EventTracker.trackWithMap(
            EventCatalog.APP_USAGE_TIME,
            mapOf("playtime" to System.currentTimeMillis() - pageTrackStart, "pagename" to getPageName())
        )
        pageTrackStart = 0L
    }

    override fun onResume() {
        super.onResume()
        startPageTrack()
    }

    override fun onPause() {
        endPageTrack()
        super.onPause()
    }

    override fun onDestroyView() {
        sortPopup.dismiss()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_GAME_ID = "gameId"

        /** Puts the fragment for gameId into containerId of the detail page. */
        fun setupFragment(fragmentManager: FragmentManager, fragment: GameAppraiseFragment, containerId: Int, gameId: Long) {
            fragment.arguments = bundleOf(KEY_GAME_ID to gameId)
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
        }
    }
}
