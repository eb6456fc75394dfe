/*
 * Shows the family match hall, a paged list of NPC and user match items, and keeps it in step with
 * FamilySyriTorViewModel. Refresh and load-more requests go to the view model, and each result it
 * publishes is diffed into the adapter by load type. Tapping a user logs a click event and opens
 * the detail screen. When that screen returns a result, the list reloads. A successful match
 * switches the parent page to its my-match tab through the view model shared with the parent
 * fragment.
 */
package app.family.match

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.family.FamilyMatchNpc
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.data.model.editor.family.RalviLiaTabItem
import app.viewbinding.SyriTorBinding as FragmentFamilyMatchHallBinding
import com.meta.box.ui.editor.published.BaseDifferAnalyticHelper
import com.meta.box.util.extension.clearResultListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setResultListenerFromActivity
import com.meta.box.util.extension.showToast
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.photo.FamilyMainViewModel
import java.io.Serializable
import kotlin.jvm.internal.AppHelpers
import kotlinx.coroutines.launch
import app.ui.EndLoadMoreView
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import editor.photogroup.FamilyItemClickListener
import app.viewbinding.property.FragmentViewBindingProperty

class FamilySyriTorFragment : BaseFragment() {

    override val binding: FragmentFamilyMatchHallBinding by FragmentViewBindingProperty(this) {
        FragmentFamilyMatchHallBinding.bind(layoutInflater.inflate(R.layout.fragment_family_match_hall, null, false))
    }
    val viewModel: FamilySyriTorViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so tab changes and match stamps reach the page that hosts
     * this list.
     */
    private val photoViewModel: FamilyMainViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val soundInteractor: RalviLiaInteractor by inject()
    /**
     * The lazy adapter lives as long as the fragment, not its view, which is why onDestroyView
     * detaches it. Glide requests are tied to this fragment.
     */
    val adapter: FamilyMatchAdapter by lazy { FamilyMatchAdapter(Glide.with(this)) { onNpcChanged(it) } }
    /**
     * Last NPC the adapter reported as shown. It is null until the first report, and it decides
     * whether a switch sound plays.
     */
    var selectedNpc: FamilyMatchNpc? = null
    private lateinit var analyticHelper: BaseDifferAnalyticHelper<MultiItemEntity>

    override fun getPageName(): String = "家庭合影-配对大厅"

    override fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            loadMoreView = EndLoadMoreView()
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }

        adapter.addChildClickViewIds(R.id.tvApply, R.id.tvTryNpc)
        // Only user items with a non-null uuid respond to taps. NPC items and users without an id
        // do nothing here.
        adapter.setDebouncedItemClick { _, _, position ->
            val current = adapter.getItem(position)
            if (current is FamilyMatchUser && current.uuid != null) {
                soundInteractor.loadFamilyVoice("click.mp3")
                val params = hashMapOf(
                    "matchid" to current.uuid,
                    "num" to (adapter.npcList.size + position).toString(),
                    "gender" to current.gender,
                    "status" to current.matchStatus
                )
                EventTracker.trackWithMap(EventCatalog.FAMILY_MATCH_USER_CLICK, params)

                val options = NavOptions.Builder()
                    .setEnterAnim(R.anim.pickerview_dialog_scale_in)
                    .setExitAnim(R.anim.pickerview_dialog_scale_out)
                    .build()

                // The user goes into the arguments by whichever parcel form its class supports
                val bundle = Bundle()
                // The check is made on the class, not the instance, and Parcelable wins when both
                // apply. If neither applies, the bundle goes out with no user.
                if (Parcelable::class.java.isAssignableFrom(FamilyMatchUser::class.java)) {
                    bundle.putParcelable("currentUser", current as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FamilyMatchUser::class.java)) {
                    bundle.putSerializable("currentUser", current as Serializable)
                }

                findNavController().navigate(
                    R.id.matchUserDetail,
                    bundle,
                    options,
                )
            }
        }
        // Apply and try-NPC taps on the hall's items
        adapter.setOnItemChildClickListener(FamilyItemClickListener(this, 1))

        binding.matchList.adapter = adapter

        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            // The !! throws if the view model ever posts null.
            val state = it!!.first
            val newData = it.second
            // The pull-to-refresh spinner stops for every state, including failure.
            binding.refreshLayout.isRefreshing = false
            when (state.status) {
                LoadType.Refresh, LoadType.RefreshEnd -> {
                    // Both refresh states clear the helper's last reported range to -1,-1, so that
                    // range no longer refers to the replaced list.
                    analyticHelper.lastReportedRange = intArrayOf(-1, -1)
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Passing true marks this as a full replacement. The load-more state is
                        // set only after the submit finishes inside the coroutine.
                        adapter.submitData(newData, true)
                        if (state.status == LoadType.RefreshEnd) {
                            // RefreshEnd means the first page is also the last, so load-more shows
                            // its end view straight away.
                            adapter.loadMoreModule.loadMoreEnd()
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        binding.loading.hide()
                    }
                }
                LoadType.Update -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        adapter.submitData(newData, false)
                    }
                }
                LoadType.LoadMore -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        adapter.submitData(newData, false)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    // Here the loader hides right away, while the submit may still be running in
                    // the coroutine.
                    binding.loading.hide()
                }
                LoadType.End -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        adapter.submitData(newData, false)
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    binding.loading.hide()
                }
                LoadType.Fail -> {
                    // A failed page keeps the current items and only shows load-more as failed.
                    adapter.loadMoreModule.loadMoreFail()
                    binding.loading.hide()
                }
                else -> binding.loading.hide()
            }
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            showToast(it)
        }

        viewModel.resultStateLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // A success alone is not enough; data must also be true. The current time is
                // written so the flow always gets a new value, even after an earlier match.
                if (it.isSuccess && it.data == true) {
                    photoViewModel.changeCurrentTab(photoViewModel.getTabItems.indexOf(RalviLiaTabItem.MY_MATCH))
                    photoViewModel.matchStateFlow.value = System.currentTimeMillis()
                }
                // Clearing the state stops the same result from acting again when the observer is
                // reattached.
                viewModel.clearResultState()
            }
        }

        val height = resources.displayMetrics.let {
            // Visible list height is taken as the screen height minus 54dp and given to the
            // exposure helper.
            it.heightPixels - AppHelpers.dpToPx(54)
        }

        // Created after the result observer is registered. This works only while that observer
        // first fires after initView returns.
        analyticHelper = BaseDifferAnalyticHelper(height, true, viewLifecycleOwner, binding.matchList, adapter) { position, data ->
            if (data is FamilyMatchUser) {
                Logger2.v("checkcheck_analytic $position, ${data.nickname}")
                // Positions shift by one when the list has a header
                val num = (if (adapter.hasHeaderLayout()) 1 else 0) + position
                val params = hashMapOf(
                    "matchid" to data.uuid,
                    "num" to num,
                    "gender" to data.gender,
                    "status" to data.matchStatus
                )
                EventTracker.trackWithMap(EventCatalog.FAMILY_MATCH_USER_SHOW, params)
            }
        }

        setResultListenerFromActivity(
            "KEY_RESULT_MATCH_USER_DETAIL",
            this,
        ) { requestKey, result ->
            if (requestKey == "KEY_RESULT_MATCH_USER_DETAIL") {
                // A result from the detail screen reloads the list from its first page.
                viewModel.refresh()
            }
        }
    }

    override fun loadFirstData() {
        binding.loading.showLoading(true)
        // The full-screen loader shows until the first result state hides it.
        viewModel.refresh()
    }

    /**
     * A sound plays only when the NPC key changes from an earlier one. The first report is silent,
     * and a repeat of the same key changes nothing.
     */
    private fun onNpcChanged(current: FamilyMatchNpc) {
        val last = selectedNpc
        if (last?.key != current.key) {
            if (last != null) {
                soundInteractor.loadFamilyVoice("pageup.mp3")
            }
            selectedNpc = current
        }
    }

    override fun onDestroyView() {
        // Drops the detail-result listener registered in initView, so a new view registers it
        // again.
        clearResultListener("KEY_RESULT_MATCH_USER_DETAIL")
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.loadMoreModule.loadMoreComplete()
        // Clearing the RecyclerView's adapter stops the long-lived adapter from holding the
        // destroyed view.
        binding.matchList.adapter = null
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.loadMoreModule.loadMoreComplete()
        super.onDestroyView()
    }
}
