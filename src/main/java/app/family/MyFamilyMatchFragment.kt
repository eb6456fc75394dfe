/*
 * Shows the user's family pairings as a horizontally paged list, with prev/next arrows,
 * pull-to-refresh, an empty or error state and an invite dialog. initView wires everything: a
 * presenter bound to the fragment lifecycle, the pager and its adapter, click handlers, and
 * observers that call refresh() on the shared MyFamilyMatchViewModel. Pair-list updates flow back
 * into the adapter and the arrow state. Pair-success messages from EventBus and a fragment result
 * keyed "refresh_my_match" also trigger a refresh. onDestroyView undoes the registrations that
 * initView makes.
 */
package app.family

import app.viewbinding.property.FragmentViewBindingProperty

import android.animation.ObjectAnimator
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.metacloud.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.metacloud.message.ImMessageEvent
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import app.viewbinding.CompanionPagerBinding as FragmentMyFamilyMatchBinding
import app.util6.ToastUtil2
import com.meta.box.util.extension.clearResultListener
import com.meta.box.util.extension.collectWithLifecycleOwner
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setResultListenerFromActivity
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.solsanex.SolsaNexDialog
import app.photo.FamilyMainViewModel
import app.ui.ViewPager2StateFix
import app.ui.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * 我的配对
 */
class MyFamilyMatchFragment : BaseFragment() {

    override val binding: FragmentMyFamilyMatchBinding by FragmentViewBindingProperty(this) {
        FragmentMyFamilyMatchBinding.bind(layoutInflater.inflate(R.layout.fragment_my_family_match, null, false))
    }

    override fun getPageName(): String = "家庭合影-我的配对"

    var matchController: ChildCreatePresenter? = null

    var pagerAdapter : BrataVelAdapter? = null

    private val mainInteractor by inject<AccountInteractor>()
    val userInteractor by inject<RalviLiaInteractor>()
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * pair list.
     */
    private val familyMatchViewModel: MyFamilyMatchViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment; requireParentFragment throws if this fragment is not nested.
     */
    private val matchViewModel: FamilyMainViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun initView() {
        // The presenter uses decorationLazy.value, so FamilyMatchUiImpl is created here on first
        // access. The presenter is released and nulled in onDestroyView.
        matchController = ChildCreatePresenter("0", viewModel, this, Glide.with(this), decorationLazy.value).apply {
            lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
            bindViews()
            observeViewModel()
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        // 注册EventBus
        EventBus.getDefault().register(this)
        Glide.with(this)
            .load("https://cdn.family.example/1660789621284_178.png")
            .into(binding.listEmptyInclude.ivEmpty)
        binding.listEmptyInclude.loadingEmpty.setNetErrorClickListener {
            viewModel.refresh()
            binding.refreshLayout.isRefreshing = true
        }
        binding.listEmptyInclude.tvInvite.setClickListener {
            showMatchDialog()
        }

        binding.companionPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            val brataVelAdapter = BrataVelAdapter(Glide.with(this@MyFamilyMatchFragment))
            pagerAdapter = brataVelAdapter
            // Runs before the adapter is assigned on the next line.
            ViewPager2StateFix.tryRestoreState(this, brataVelAdapter, null)
            adapter = brataVelAdapter
            offscreenPageLimit = 1

            setPageTransformer(ZoomPageTransformer())
            registerOnPageChangeCallback(pageChangeCallback)
        }

        binding.ivArrowPrev.setOnClickListener {
            binding.companionPager.setCurrentItem(binding.companionPager.currentItem - 1, true)
        }

        binding.ivArrowNext.setOnClickListener {
            binding.companionPager.setCurrentItem(binding.companionPager.currentItem + 1, true)
        }

        pagerAdapter?.addChildClickViewIds(R.id.ivDelete, R.id.tvDealWith)
        pagerAdapter?.setDebouncedItemChildClick(BrataVelClickListener(this))

        binding.otherInclude.ivDelete.setClickListener(RefuseDialogClickAction(this))
        binding.meInclude.tvGoDress.setClickListener(RalviLiaClickListener(this))

        // Any "refresh_my_match" result reloads the list. The listener is removed by the same key
        // in onDestroyView.
        setResultListenerFromActivity("refresh_my_match", this) { _, _ -> viewModel.refresh() }
        // Every change to the account's user info reloads the pair list.
        mainInteractor.userInfoData.observe(viewLifecycleOwner) {
            viewModel.refresh()
        }
        // Each new pair list stops the refresh spinner and replaces the adapter data. The arrows
        // are then recomputed against the new size.
        viewModel.pairListLiveData.observe(viewLifecycleOwner) { pairState ->
            val second = pairState?.second
            binding.refreshLayout.isRefreshing = false
            pagerAdapter?.setList(second)

            if (second.isNullOrEmpty()) {
                updateArrows(0)
            } else {
                // Clamps the current page to the new last index. For example, if the pager is on
                // item 5 and the list shrinks to 3 items, the last index is 2, so the arrows are
                // drawn for position 2.
                updateArrows(min(binding.companionPager.currentItem, getLastIndex()))
            }
        }
        viewModel.toastMessageSource.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe
            ToastUtil2.showToastIfNotEmpty(it)
        }

        matchViewModel.matchStateFlow.collectWithLifecycleOwner(viewLifecycleOwner,
            Lifecycle.State.CREATED
        ) { elapsedTime ->
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Updates the arrows for the new page and may load the next page of data. It also reports
        // a swipe analytics event.
        override fun onPageSelected(position: Int) {
            updateArrows(position)
            val viewModel = this@MyFamilyMatchFragment.viewModel
            // Prefetches when the selected page is within the last four items. With 20 items,
            // positions 16 to 19 qualify. Loading also requires more data, no load in flight and a
            // pageIndex above 1. With no adapter, the size counts as 0.
            if (position > (pagerAdapter?.data?.size ?: 0) - 5 && viewModel.hasMore && !viewModel.isLoadingMore && viewModel.pageIndex > 1) {
                viewModel.viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        viewModel.fetchMoreData()
                    }
                }
            }
            val state = binding.companionPager.scrollState
            // Action "2" is reported only when the pager is mid-settle at the moment of selection.
            // A jump with no scroll animation reports nothing.
            if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                EventTracker.trackEvent(EventCatalog.FAMILY_MATCH_ACTION, buildAnalyticParams().apply { this["action"] = "2" })
            }
        }

    }

    /**
     * Returns -1 when the adapter is missing or has no items.
     */
    fun getLastIndex(): Int = (binding.companionPager.adapter?.itemCount ?: 0) - 1

    /**
     * With 3 items the last index is 2. At position 0 only the next arrow shows, and at position 2
     * only the previous arrow shows. With an empty list the last index is -1, so both arrows are
     * hidden.
     */
    fun updateArrows(position: Int) {
        binding.ivArrowPrev.isVisible = position > 0
        binding.ivArrowNext.isVisible = position < getLastIndex()
    }

    /**
     * Releases everything registered in initView before the view is torn down.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        cancelAnimator()
        binding.companionPager.unregisterOnPageChangeCallback(pageChangeCallback)
        clearResultListener("refresh_my_match")
        matchController?.release()
        matchController = null
        super.onDestroyView()
    }

    var animator: ObjectAnimator? = null

    /**
     * Pauses the animator so it does not run while the page is in the background. onResume resumes
     * it only if it was paused.
     */
    override fun onPause() {
        animator?.pause()
        super.onPause()
    }

    fun showMatchDialog() {
        EventTracker.trackEvent(EventCatalog.FAMILY_MATCH_ACTION, buildAnalyticParams().apply { this["action"] = "1" })
        val dialog = SolsaNexDialog()
        dialog.show(childFragmentManager, "MyFamilyMatchFragment")
    }

    /**
     * 收到配对成功消息后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMyMatchSuccess(msg: Message) {
        // Only pair-success content triggers a reload. Any other message type is ignored.
        if (msg.content is GroupPairSuccessMessage) {
            viewModel.refresh()
        }
    }

    /**
     * 收到IM事件中的配对成功消息后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOtherMatchSuccess(msg: ImMessageEvent) {
        if (msg.message.content is GroupPairSuccessMessage) {
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (animator?.isPaused == true) {
            animator?.resume()
        }
    }

    /**
     * Removing the listeners and clearing the field keeps callbacks from reaching a destroyed
     * view.
     */
    fun cancelAnimator() {
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator = null
    }

    val viewModel: MyFamilyMatchViewModel
        get() = familyMatchViewModel

    override fun loadFirstData() {
    }

    private val decorationLazy = lazy {
        FamilyMatchUiImpl(this)
    }
    /**
     * Equals 10 dp converted to pixels, computed once on first use.
     */
    val spacing by lazy { 10.dp.toFloat() }

    /**
     * 显示界面状态
     * @param isShowLoading 是否刷新
     * @param isEmpty 是否为空
     * @param isFailUI 是否错误布局
     */
    fun showState(isShowLoading: Boolean, isEmpty: Boolean, isFailUI: Boolean) {
        // The empty include shows only when not loading and the list is not empty. The empty image
        // is hidden whenever isEmpty is true.
        binding.listEmptyInclude.root.isVisible = !isShowLoading && !isEmpty
        binding.listEmptyInclude.ivEmpty.isVisible = !isEmpty
        // The failure view replaces the loading view. Otherwise the loading view is hidden.
        if (isFailUI) {
            binding.listEmptyInclude.loadingEmpty.showLoadingFailed()
        } else {
            binding.listEmptyInclude.loadingEmpty.hide()
        }
    }

    /**
     * Collects the shared analytics fields from the view model. When no data has loaded, status is
     * "1", matchid is "" and num is 0L. Callers add the "action" key themselves.
     */
    fun buildAnalyticParams(): HashMap<String, Any> {
        val family = viewModel.familyInfoSource.value?.second?.data
        val count = viewModel.totalSource.value ?: 0L
        val params = hashMapOf<String, Any>(
            "status" to (family?.getAnalyticStatus(count) ?: "1"),
            "matchid" to (family?.targetUser ?: ""),
            "num" to count
        )
        return params
    }

}
