/*
 * Hosts the recommended choice list: a vertical card list whose header holds a five-column label
 * grid and a horizontal link strip, all fed by observers of ChoiceHomeViewModel LiveData. initView
 * builds the adapters and wires paging, refresh, retry and button handlers to helper classes that
 * receive the fragment, then subscribes to the view-model streams. loadFirstData and login or
 * logout events from EventBus both reload through loadData(true). Adapters are detached in
 * onDestroyView, and each resume pushes the current location permission state into the view model.
 */
package choice

import android.os.Bundle
import androidx.core.content.PermissionChecker
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.choice2.ChoiceHomeAdapter
import app.choice2.LabelHeadAdapter
import app.choice2.LinkHeadAdapter
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.ui.base.BaseFragment
import org.koin.android.ext.android.getKoinScope
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.event.LoginStatusEvent
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.collectWithLifecycle
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import app.viewbinding.GameListFragmentBinding as FragmentChoiceHomeBinding
import app.viewbinding.NestedHostListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChoiceHomeFragment : BaseFragment() {
    /**
     * Resolved eagerly from the Koin root scope when the fragment is constructed, so creating the
     * fragment before Koin starts throws IllegalStateException.
     */
    val gameInteractor: AccountInteractor = (KoinHolder.koinApplication
        ?: error("KoinApplication has not been started"))
        .koin.scopeRegistry.rootScope.get()
    /**
     * The layout is inflated without a parent and then bound, so the binding's root has no layout
     * params from a container.
     */
    override val binding by FragmentViewBindingProperty<FragmentChoiceHomeBinding>(this) {
        FragmentChoiceHomeBinding.bind(layoutInflater.inflate(R.layout.fragment_choice_home, null, false))
    }
    // The Koin scope is resolved up front and captured by the factory producer
    @get:JvmName("viewModelValue")
    val viewModel by getKoinScope().let { koinScope ->
        createViewModelLazy(
            ChoiceHomeViewModel::class,
            {
                // The view model lives in this fragment's own ViewModelStore, so it is scoped to
                // this fragment rather than to the activity.
                viewModelStore
            },
            {
                // The factory builds ChoiceHomeViewModel through Koin from the scope captured
                // above.
                KoinViewModelFactory(ChoiceHomeViewModel::class, koinScope)
            }
        )
    }
    // Koin must already be started here; the interactor itself is resolved on first use
    private val interactorLazy: Lazy<SubscribedGamePreloader> =
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.scopeRegistry.rootScope.let { rootScope ->
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                rootScope.get<SubscribedGamePreloader>()
            }
        }
    /**
     * Created on first access, which must come after the fragment is attached because
     * requireContext throws otherwise; initView makes the first access.
     */
    internal val cardAdapterLazy: Lazy<LabelHeadAdapter> = lazy {
        LabelHeadAdapter(Glide.with(requireContext()))
    }
    val gameAdapterLazy: Lazy<LinkHeadAdapter> = lazy {
        // The link adapter is given the device screen width in pixels from the display metrics.
        LinkHeadAdapter(Glide.with(requireContext()), requireContext().resources.displayMetrics.widthPixels)
    }
    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var choiceHomeAdapter: ChoiceHomeAdapter
    var isHeaderShown: Boolean? = false
    /**
     * Null until initView inflates the header; updateLinkList does nothing while it is null.
     */
    internal var headerBinding: NestedHostListBinding? = null

    override fun getPageName(): String = "\u7cbe\u9009-\u63a8\u8350\u5217\u8868\u9875\u9762"

    override fun initView() {
        // The adapter receives the view lifecycle rather than the fragment lifecycle, matching its
        // recreation on every initView.
        choiceHomeAdapter = ChoiceHomeAdapter(
            viewLifecycleOwner.lifecycle,
            Glide.with(requireContext()),
            GameExposureReporter,
            GameItemClickHandler(this)
        ).apply {
            addChildClickViewIds(R.id.tv_card_more)
            setDebouncedItemChildClick(CardMoreClickHandler(this@ChoiceHomeFragment))
            onItemShow = GameSubscribeExposureReporter
            // Paging appends with loadData(false), while loadFirstData and login changes reload
            // with loadData(true).
            loadMoreModule.setOnLoadMoreListener { viewModel.loadData(false) }
        }
        with(binding.recyclerView) {
            // Orientation 1 is vertical; the divider uses the same orientation, so its drawable
            // spaces the rows.
            layoutManager = LinearLayoutManager(requireContext(), 1, false)
            addItemDecoration(DividerItemDecoration(requireContext(), 1).apply {
                setDrawable(resources.getDrawable(R.drawable.divider_transparent_8))
            })
            // The header is inflated once per view creation and added to the adapter before the
            // adapter is set on the recycler view.
            headerBinding = NestedHostListBinding.bind(layoutInflater.inflate(R.layout.view_head_choice_game, null, false))
            headerBinding?.let { nestedHostListBinding ->
                choiceHomeAdapter.addHeaderView(nestedHostListBinding.root)
                nestedHostListBinding.labelList.apply {
                    // Five columns, vertical orientation, no reverse layout.
                    layoutManager = GridLayoutManager(requireContext(), 5, 1, false)
                    cardAdapterLazy.value.apply {
                        setDebouncedItemClick(ChoiceLabelClickAction(this@ChoiceHomeFragment))
                        onItemAttached = ChoiceInfoReporter
                        adapter = this
                    }
                }
                nestedHostListBinding.linkList.apply {
                    // Orientation 0 makes the link strip scroll horizontally.
                    layoutManager = LinearLayoutManager(requireContext(), 0, false)
                    gameAdapterLazy.value.apply {
                        setDebouncedItemClick(ChoiceLinkClickAction(this@ChoiceHomeFragment))
                        onItemAttached = ChoiceLinkInfoConsumer
                        adapter = this
                    }
                }
            }
            adapter = choiceHomeAdapter
            addOnScrollListener(HomeScrollListener(this@ChoiceHomeFragment))
        }
        binding.loadingView.setRetryClickListener { loadFirstData() }
        binding.loadingView.setNetErrorClickListener(RetryOnNetworkAction(this))
        binding.refreshLayout.setOnRefreshListener { RetryLoadAction(this).invoke() }
        binding.btnBackTop.setClickListener(ScrollToTopClickHandler(this))
        binding.btnMyGame.setClickListener(MyGameClickAction(this))
        // Each LiveData drives one handler object holding the fragment; observing with
        // viewLifecycleOwner stops delivery after onDestroyView.
        viewModel.tagLinks.observe(viewLifecycleOwner, Observer(LinkListObserver(this)))
        viewModel.collectionLinks.observe(viewLifecycleOwner, Observer(CardsObserver(this)))
        viewModel.cardList.observe(viewLifecycleOwner, Observer(ListLoadStateHandler(this)))
        viewModel.hasMore.observe(viewLifecycleOwner, Observer(ChangedFlagHandler(this)))
        viewModel.loading.observe(viewLifecycleOwner, Observer(LoadingVisibilityHandler(this)))
        viewModel.events.observe(viewLifecycleOwner, Observer(PageLoadHandler(this)))
        // The preloader is only resolved and its channel only collected when appointmentGameMode
        // is non-zero, with RESUMED passed as the target state.
        if (PandoraToggle.appointmentGameMode != 0) {
            interactorLazy.value.preloadChannelReceiver.collectWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED,
                SubscribeResultCollector<Any>(this)
            )
        }
    }

    fun initListener() {
    }

    override fun loadFirstData() {
        viewModel.loadData(true)
    }

    /**
     * The delegated property's getter is renamed to viewModelValue on the JVM, which keeps it from
     * clashing with this method's signature.
     */
    fun getViewModel(): ChoiceHomeViewModel {
        return viewModel
    }

    fun hasLocationPermission(): Boolean {
        // requireActivity throws if the fragment is not attached; onResume is the caller here.
        val context = requireActivity()
        for (permission in arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )) {
            // Both coarse and fine location must be granted; the first one that is not returns
            // false.
            if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime rather than the view lifetime, and
        // unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Adapters are cleared before super.onDestroyView so the recycler views release them while
        // the bindings are still reachable.
        headerBinding?.linkList?.adapter = null
        headerBinding?.labelList?.adapter = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginStatusEvent: LoginStatusEvent) {
        // Only login and logout successes trigger a full reload; any other status is ignored.
        if (loginStatusEvent == LoginStatusEvent.LOGIN_SUCCESS || loginStatusEvent == LoginStatusEvent.LOGOUT_SUCCESS) {
            viewModel.loadData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission granted or revoked while the page was in the
        // background reaches the view model.
        getViewModel().setLocalPermission(hasLocationPermission())
    }
}
