/*
 * Builds and drives the home screen. initView wires the views and attaches observers tied to the
 * view lifecycle, which feed data from view models and interactors into the binding; loadFirstData
 * starts the first requests. EventBus registration lasts from onCreate to onDestroy, so deep-link
 * and login events still arrive while the view is rebuilt. The collapse state of the app bar is
 * kept in appBarState and reapplied whenever the view is recreated. PandoraToggle flags decide
 * which observers are attached, and updateBackground is the one place that sets the backgrounds,
 * either to defaults or to remote images.
 */
package app.home

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.UpdateAppInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.MultiSourceDrawable
import com.meta.box.data.model.event.DeepLinkNewIntentEvent
import com.meta.box.data.model.event.LoginStatusEvent
import com.meta.box.function.analytics.observer.HomeAnalyticsObserver
import com.meta.box.function.metaverse.MetaVerseViewModel
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.home.FloatingBallConfigHandler
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.parental.ParentalModelLoginDialog
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibleOrGone
import com.meta.box.util.extension.gone
import app.viewbinding.HomeFragmentBinding2 as FragmentHomeBinding
import app.editor.MainViewModel
import app.home.config.HomeTabContentFragment
import app.kv.MetaKVStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.parental.ParentalModelPasswordViewModel
import app.quamenix.QuameNixViewModel
import app.viewbinding.property.FragmentViewBindingProperty
import app.navbar.NavigationBarUtils
import widget.AppBarStateChangeListener

class HomeFragment : BaseFragment() {

    companion object {
        /**
         * The type is stored under KEY_TYPE_FROM and read back in onCreate. A fragment created
         * without this factory ends up with fromType 1.
         */
        fun getDefaultHomeFragment(type: Int): HomeFragment {
            return HomeFragment().apply {
                arguments = bundleOf(KEY_TYPE_FROM to type)
            }
        }
        private const val KEY_TYPE_FROM = "KEY_TYPE_FROM"
    }

    var startTime = 0L
    var endTime = 0L
    var source: String? = null
    /**
     * Assigned in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsObserver: HomeAnalyticsObserver
    var parentalDialog:ParentalModelLoginDialog? = null

    /**
     * Lives on the fragment rather than the view, so after the view is destroyed and rebuilt,
     * initView can restore a collapsed bar.
     */
    private var appBarState = AppBarStateChangeListener.State.IDLE
    private var fromType = 1

    val homeViewModel: HomeViewModel by viewModel()
    private val feedViewModel: QuameNixViewModel by activityViewModel()

    val parentalViewModel: MainViewModel by activityViewModel()

    private val parentalModelViewModel: ParentalModelPasswordViewModel by viewModel()


    /**
     * Because it is lazy, one adapter instance survives view recreation. onDestroyView detaches it
     * so the old RecyclerView is not kept alive.
     */
    val adapter by lazy { PlayedGamesAdapter(0) }

    private val interactor: UpdateAppInteractor by inject()

    private val privacyInteractor: ControllerLockManager by inject()

    val analyticsLazy: MetaKVStore by inject()

    /**
     * Resolved from the global Koin context instead of the fragment's own scope.
     */
    private val downloadViewModel: GameDownloaderInteractor by GlobalContext.get().inject()

    val accountInteractor: AccountInteractor by inject()
    private val controlInteractor: UserPrivilegeInteractor by inject()

    private val metaverseViewModel: MetaVerseViewModel by inject()

    /**
     * The layout is inflated with a null root and no attach, so the root's XML layout params are
     * not applied to any parent.
     */
    override val binding: FragmentHomeBinding by FragmentViewBindingProperty(this) {
        FragmentHomeBinding.bind(layoutInflater.inflate(R.layout.fragment_home, null, false))
    }

    override fun getPageName(): String {
        return "首页"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both give 1.
        fromType = arguments?.getInt(KEY_TYPE_FROM, 1) ?: 1
        // Paired with unregister in onDestroy. Both onEvent methods below receive events only
        // while registered.
        EventBus.getDefault().register(this)
        // Touching homeViewModel here creates the view model before initView runs.
        analyticsObserver = HomeAnalyticsObserver(this, analyticsLazy, homeViewModel.friendInteractor)
    }

    /**
     * When the bar is COLLAPSED, the search layout is made invisible but keeps its space, so the
     * layout does not shift. Every other state shows it again.
     */
    private val appBarListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
            appBarState = state
            if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                binding.searchLayout.isInvisible = true
            } else {
                binding.searchLayout.isVisible = true
            }
        }
    }

    override fun initView() {
        binding.llHomeFeedback.setClickListener(FeedbackClickHandler(this))
        binding.recentlyPlayedList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recentlyPlayedList.adapter = adapter
        binding.recentlyPlayedList.setHasFixedSize(true)
        adapter.setDebouncedItemClick(MyGameClickHandler(this))
        adapter.addChildClickViewIds(R.id.dptPlay)
        binding.ivRecentlyPlay.setClickListener(NavigateToMyGameClick(this))
        binding.ivHomeDownload.setClickListener(NavigateToMyGameTap(this))

        binding.ivHomeScan.setVisibleOrGone(true)
        binding.ivHomeScan.setClickListener(ScanQrcodeClickHandler(this))

        // EXIT_UNTIL_COLLAPSED lets the toolbar scroll away only down to the minimum height set
        // below.
        val params = binding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        val context = requireContext()
        val displayMetrics = context.resources.displayMetrics
        // 35dp in pixels
        binding.collapsingToolbarLayout.minimumHeight = (displayMetrics.density * 35.0f + 0.5f).toInt()
        // Removed in onDestroyView. Otherwise the AppBarLayout would keep a listener that refers
        // to the old binding.
        binding.appBar.addOnOffsetChangedListener(appBarListener)

        // Reapplies the saved state to the new view. setExpanded(false) collapses the bar without
        // waiting for a scroll.
        if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
            binding.appBar.setExpanded(false)
            binding.searchLayout.isInvisible = true
        } else {
            binding.searchLayout.isVisible = true
        }

        binding.viewSearchBg.setClickListener(ClickTrackListener(this))

        adapter.onItemAttached = PlayedGameExposureHandler(this)

        binding.tvToRealName.setClickListener(ParentalModeClickHandler(this))

        // The island observer is attached only when the toggle is non-zero.
        if (PandoraToggle.homeCreateIsland != 0) {
            metaverseViewModel.islandLiveData.observe(viewLifecycleOwner, Observer(IslandVisibilityListener(this)))
        }

        // When the fragment is hosted inside a tab container, the collapsing toolbar is hidden and
        // the played-games block gets a 2dp top margin instead.
        if (isInTabParent()) {
            binding.collapsingToolbarLayout.gone(true)
            binding.clPlayedGames.setMarginsPartial(top = kotlin.jvm.internal.AppHelpers.dpToPx(2))
        }

        // Only fromType 3 switches the coordinator background to transparent.
        if (fromType == 3) {
            binding.coordinatorLayout.setBackgroundColor(Color.TRANSPARENT)
        }

        // Every observer here is bound to viewLifecycleOwner. It is dropped when the view is
        // destroyed and attached again on the next initView, so observers never pile up.
        homeViewModel.myPlayedGames.observe(viewLifecycleOwner, Observer(PlayedGamesObserver(this)))

        homeViewModel.downloadProgress.observe(viewLifecycleOwner, Observer(ItemExposureCallback(this)))

        interactor.stateLiveData.observe(viewLifecycleOwner,
            Observer(UpdateInfoObserver(this))
        )

        accountInteractor.userInfoData.observe(viewLifecycleOwner, Observer(UserInfoObserver(this)))
        // Paired with removeObserver in onDestroyView.
        parentalModelViewModel.addObserver()
        parentalModelViewModel.userProfileData.observe(
            viewLifecycleOwner, Observer(ParentalProfileObserver(this))
        )

        // DressUpInfoObserver is used only outside tab containers with the toggle on. In every
        // other case, defaults are applied right away through a null topUrl.
        if (PandoraToggle.isControlOrnament && !isInTabParent()) {
            controlInteractor.dressUpInfo.observe(
                viewLifecycleOwner,
                Observer(DressUpInfoObserver(this))
            )
        } else {
            updateBackground(null, null, null, null)
        }

        if (PandoraToggle.isOpenDownloadDialog) {
            downloadViewModel.observeDownloadDialog(viewLifecycleOwner, DownloadDialogHandler(this))
        }
        if (PandoraToggle.isHomePageFloatingShow) {
            homeViewModel.ralroVikConfig.observe(viewLifecycleOwner, Observer(FloatingBallConfigHandler(this)))
        }
    }

    /**
     * The status bar is dark exactly when privacyInteractor reports locked.
     */
    override fun isDarkStatusBar(): Boolean {
        return privacyInteractor.isLocked()
    }

    /**
     * Requests recommended games starting at 0, deep-link info and surveys. Some of these requests
     * are repeated by the event handlers and onResume below.
     */
    override fun loadFirstData() {
        homeViewModel.getRecommendGame(0)
        feedViewModel.getDeeplinkQuameNixInfo()
        homeViewModel.getSurveyList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Cleanup runs before super so the binding is still reachable.
     */
    override fun onDestroyView() {
        binding.appBar.removeOnOffsetChangedListener(appBarListener)
        binding.recentlyPlayedList.adapter = null
        parentalModelViewModel.removeObserver()
        super.onDestroyView()
    }

    /**
     * A new deep-link intent repeats the same fetch as loadFirstData, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeepLinkNewIntentEvent) {
        feedViewModel.getDeeplinkQuameNixInfo()
    }

    override fun onResume() {
        super.onResume()
        // When the toggle is on, this refresh runs on every resume, not just the first one.
        if (PandoraToggle.isOpenDownloadUpdate) {
            homeViewModel.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStatusEvent) {
        // on login or logout, reload data
        if (event == LoginStatusEvent.LOGIN_SUCCESS || event == LoginStatusEvent.LOGOUT_SUCCESS) {
            homeViewModel.getRecommendGame(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // greyStyleType 1 always greys the view, 2 and 3 depend on a type check of this fragment,
        // and any other value leaves it in colour.
        val useGreyStyle = when (PandoraToggle.greyStyleType) {
            1 -> true
            2 -> (this as Any) is MainFragment
            3 -> (this as Any) is BaseDialogFragment
            else -> false
        }
        if (useGreyStyle) {
            // Applied to the root view once super.onViewCreated has run.
            this.view?.let { NavigationBarUtils.setViewGrayscale(it) }
        }
    }

    /**
     * Only the direct parent is checked. A fragment at top level, or nested any deeper, returns
     * false.
     */
    fun isInTabParent(): Boolean {
        return parentFragment is HomeTabFragment || parentFragment is HomeTabContentFragment
    }

    fun updateBackground(
        topUrl: String?,
        bottomUrl: String?,
        spaceUrl: String?,
        recentlyPlayIconUrl: String?
    ) {
        // A null topUrl picks the defaults no matter what the other arguments are. Inside a tab
        // container both background images are cleared; otherwise both get the gradient.
        if (topUrl == null) {
            if (isInTabParent()) {
                binding.topBgImage.setImageResource(0)
                binding.bottomBgImage.setImageResource(0)
            } else {
                binding.topBgImage.setImageResource(R.drawable.bg_home_top_gradient)
                binding.bottomBgImage.setImageResource(R.drawable.bg_home_top_gradient)
            }
            // The space icon is not placed on a view here. It is published through
            // homeViewModel.spaceDrawable for whoever observes it.
            homeViewModel.spaceDrawable.value = MultiSourceDrawable.Res(R.drawable.icon_home_space)
            binding.ivRecentlyPlay.setImageResource(R.drawable.icon_home_recently_played)
        } else {
            // Glide.with(this) ties each request to the fragment's lifecycle, so loads stop when
            // the fragment does.
            Glide.with(this)
                .load(bottomUrl)
                .into(binding.bottomBgImage)
            Glide.with(this)
                .load(topUrl)
                .into(binding.topBgImage)
            homeViewModel.spaceDrawable.value = MultiSourceDrawable.Url(spaceUrl ?: "")

            // A CustomTarget is used so the loaded drawable can be set through setImageDrawable.
            // The empty onLoadCleared leaves the last image in place.
            Glide.with(this)
                .load(recentlyPlayIconUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        binding.ivRecentlyPlay.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

}
