/*
 * Shows matched users as a vertical, full-page pager with a scale-and-fade transition, backed by
 * FamilySyriTorViewModel. initView wires the adapter, the click handlers and the page callback,
 * and routes the view model's result and message LiveData to load-state and toast handlers;
 * loadFirstData then fills the list from cache. Each page selection logs an analytics event and
 * may request the next page. Leaving the screen posts a result asking for a refresh.
 */
package com.meta.box.ui.editor.photo.syritor.detail

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.family.FamilyMatchUser
import app.viewbinding.ListHeaderBinding as FragmentMatchHallDetailBinding
import app.family.match.FamilySyriTorViewModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setGone
import com.meta.box.util.extension.setResult
import app.community.FragmentChildClickListener
import app.syritor.detail.FamilyMatchUserAdapter
import app.syritor.detail.MatchUserDetailArgs
import app.syritor.detail.MatchUserExitClickHandler
import app.syritor.detail.MatchUserLoadStateHandler
import app.syritor.detail.MatchUserToastHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.groupphoto.ScaleFadePageTransformer
import app.viewbinding.property.FragmentViewBindingProperty
import app.ui.ViewPager2StateFix

/**
 * 匹配用户详情页Fragment
 */
class MatchUserDetailFragment : BaseFragment() {

    override val binding: FragmentMatchHallDetailBinding by FragmentViewBindingProperty(this) {
        FragmentMatchHallDetailBinding.bind(
            layoutInflater.inflate(R.layout.fragment_match_hall_detail, null, false)
        )
    }

    /**
     * Created lazily on first use and shared by the click setup and the pager, so both see the
     * same instance.
     */
    val adapter by lazy {
        FamilyMatchUserAdapter(Glide.with(this))
    }

    val interactor: RalviLiaInteractor by inject()

    val viewModel: FamilySyriTorViewModel by viewModel()

    override fun initView() {
        binding.ivBack.setClickListener(MatchUserExitClickHandler(this))

        Glide.with(this)
            .load("https://cdn.example/1681720875504_542.png")
            .centerCrop()
            .into(binding.bgImage)

        //item中的控件点击事件
        adapter.addChildClickViewIds(R.id.tvApply, R.id.ivAddFriend, R.id.clPop)
        // Only the three child view IDs registered above reach this listener.
        adapter.setOnItemChildClickListener(FragmentChildClickListener(this, 1))

        binding.listInclude.viewPager.run {
            val ordinalScroll = ScaleFadePageTransformer()
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // State restoration is attempted before the adapter is assigned, using the same
            // adapter instance.
            ViewPager2StateFix.tryRestoreState(this, this@MatchUserDetailFragment.adapter, null)
            adapter = this@MatchUserDetailFragment.adapter
            offscreenPageLimit = 1
            setPageTransformer(ordinalScroll)
            // pageChangeCallback is declared further down, but it is a property initialised at
            // construction, so it already exists when initView runs.
            registerOnPageChangeCallback(pageChangeCallback)
        }

        viewModel.resultLiveData.observe(
            viewLifecycleOwner,
            Observer(MatchUserLoadStateHandler(this))
        )
        viewModel.messageLiveDataLazy.value.observe(
            viewLifecycleOwner,
            Observer(MatchUserToastHandler(this))
        )
    }

    override fun loadFirstData() {
        viewModel.reloadFromCache()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Prefetch when within the last two items: with 10 items, positions 8 and 9 satisfy
            // position > 7 and trigger loadMore unless the end was reached.
            if ((position > adapter.data.size - 3) && !viewModel.endReached) {
                viewModel.loadMore()
            }
            val user = adapter.getItem(position) as FamilyMatchUser
            // num is the 1-based page position.
            EventTracker.trackWithMap(
                EventCatalog.MATCH_HALL_DETAIL_USER_SHOW,
                hashMapOf(
                    "matchid" to user.uuid,
                    "num" to "${position + 1}",
                    "gender" to user.gender,
                    "status" to user.matchStatus
                )
            )
            // Only a selection made while the pager is settling, as after a fling, counts as a
            // swipe. It hides the guide and logs a swipe event each time.
            if (binding.listInclude.viewPager.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {//操作引导消失
                hasSwiped = true
                binding.listInclude.tvPageStatus.setGone()

                //上滑埋点
                EventTracker.trackWithPairs(
                    EventCatalog.MATCH_HALL_DETAIL_ACTION,
                    "action" to "swipe"
                )
            }
        }
    }

    var hasSwiped: Boolean = false //是否操作过上下翻页

    override fun getPageName(): String = "family_match_hall_detail"

    val navArgs: MatchUserDetailArgs by navArgs()

    /**
     * Posts a result whose bundle sets KEY_NEED_REFRESH to true, on every destroy.
     */
    override fun onDestroy() {
        setResult(
            "KEY_RESULT_MATCH_USER_DETAIL",
            bundleOf("KEY_NEED_REFRESH" to true)
        )
        super.onDestroy()
    }
}
