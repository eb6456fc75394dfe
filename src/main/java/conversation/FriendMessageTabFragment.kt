package conversation

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import app.viewbinding.TabBadgeBinding
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.interactor.ObserverDispatcher2
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.event.LoginStatusEvent
import com.meta.box.util.extension.setClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import app.ui.ViewPager2StateFix
import app.ui.base.BaseFragment
import app.viewbinding.FriendTabBinding
import app.viewbinding.FriendViewStubsBinding
import app.viewbinding.LoadingViewBinding
import app.viewbinding.property.FragmentViewBindingProperty
import editor.create.FragmentCreatorAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 好友消息合体页面
 */
class FriendMessageTabFragment : BaseFragment() {

    companion object {
        private const val UNSELECTED_SCALE = 1.0f
        private const val SELECTED_SCALE = 1.125f

        /**
         * Scales the tab's text view to SELECTED_SCALE and fake-bolds it when selected, otherwise
         * resets it to 1.0. Does nothing if the tab, its custom view or R.id.tabTextView is
         * missing.
         */
        fun updateTabStyle(fragment: FriendMessageTabFragment, tab: TabLayout.Tab?, selected: Boolean) {
            tab?.customView?.findViewById<TextView>(R.id.tabTextView)?.let {
                it.scaleX = if (selected) SELECTED_SCALE else UNSELECTED_SCALE
                it.scaleY = if (selected) SELECTED_SCALE else UNSELECTED_SCALE
                it.paint.isFakeBoldText = selected
                it.postInvalidate()
            }
        }
    }

    private val accountInteractor by inject<AccountInteractor>()

    private val friendInteractor by inject<ControllerLockManager>()

    val viewModel: MessageTabsViewModel by viewModel()

    override val binding: FriendViewStubsBinding by FragmentViewBindingProperty(this) {
        FriendViewStubsBinding.bind(layoutInflater.inflate(R.layout.fragment_message_tab, null, false))
    }

    override fun getPageName(): String = "好友tab页面"

    fun isTrackPageExposure(): Boolean = true

    private val messageInteractor by inject<ImInteractor>()

    private val systemMessageInteractor by inject<FriendInteractor>()

    val tabTitles = arrayOf(
        R.string.friend_tab_message,
        R.string.friend_tab_friend
    )

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    var binding3: FriendTabBinding? = null

    /**
     * Lazy, so the instance added in initMessageTabs is the same one removed in onDestroyView.
     */
    private val tabSelectedListener by lazy {
        TabSelectedListener(this)
    }

    private val pageChangeCallback by lazy {
        PageChangeListener(this)
    }

    private var tabMediator: TabLayoutMediator? = null

    override fun initView() {
        // Registered once per view and unregistered in onDestroyView, so login events reach only a
        // live view.
        EventBus.getDefault().register(this)
        if (accountInteractor.isLoggedIn()) {
            initMessageTabs()
        } else {
            showLoginTip()
        }

        friendInteractor.lockStateLive.observe(viewLifecycleOwner, ObserverDispatcher2(24, LimitSwitchObserver(this)))
    }

    override fun loadFirstData() {
    }

    private fun initMessageTabs() {
        val viewStubs = binding
        // A ViewStub can be inflated only once. A LOGIN_SUCCESS that arrives after the tabs are
        // already shown must not inflate taskUiTypeStub again.
        if (binding3 != null) {
            return  // already inflated
        }

        val ops = FriendTabBinding.bind(viewStubs.vsFriendTab.inflate())
        val viewPager = ops.viewPager
        // 创建 ViewPager2 适配器
        viewModel.tabs.value = arrayListOf(
            MessageListFragmentFactory,
            FriendListFragmentFactory
        )
        val adapter = FragmentCreatorAdapter(
            viewModel.tabs.value!!, childFragmentManager, viewLifecycleOwner.lifecycle
        )
        ViewPager2StateFix.tryRestoreState(viewPager, adapter, null)
        viewPager.adapter = adapter

        // 绑定 TabLayout 和 ViewPager2
        val tabLayout = ops.tabLayout
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        this.tabMediator = TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab, position ->
            val root = layoutInflater.inflate(R.layout.view_friend_tab, null, false)
            val tabBinding = TabBadgeBinding.bind(root)
            tabBinding.tabTextView.text = getString(tabTitles[position])
            tab.customView = tabBinding.root
        }.also {
            it.attach()
        }

        ops.addFriendIcon.setClickListener {
            findNavController().navigate(R.id.addFriend)
        }
        // Assigned only after the pager, listeners and mediator are set up. PageSelectObserver
        // treats null here as "tabs not ready" and returns.
        this.binding3 = ops

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are added again
        // on the next initMessageTabs.
        viewModel.badgeCount.observe(viewLifecycleOwner, ObserverDispatcher2(24, PageSelectObserver(this)))
        messageInteractor.unreadCount.observe(viewLifecycleOwner, ObserverDispatcher2(27, IgnoreIntegerAction))

        systemMessageInteractor.unreadCountLiveData().observe(viewLifecycleOwner, ObserverDispatcher2(24, BadgePointUpdater(this)))
    }

    /**
     * 显示未登录布局
     */
    private fun showLoginTip() {
        val binding3 = LoadingViewBinding.bind(binding.vsUnloginState.inflate())
        // The empty listener consumes clicks so they don't fall through to views under the login
        // tip.
        binding3.root.setOnClickListener {}
        binding3.loadingView.apply {
            showEmptyRes(
                R.string.friend_login_tip, R.string.friend_tab_unlogin_tip
            )
            setNetErrorClickListener {
                EventTracker.trackWithPairs(EventCatalog.EVENT_SLOT_T2_UPPER, "version" to 2)
                LoginNav.openLogin(this@FriendMessageTabFragment, loginSource = LoginSource.FRIEND)
            }
        }
    }

    /**
     * Detaches the adapter, callbacks and mediator before the view goes, so the pager holds no
     * fragment or listener past this view.
     */
    override fun onDestroyView() {
        binding3?.let {
            val viewPager = it.viewPager
            ViewPager2StateFix.tryRestoreState(viewPager, null, null)
            viewPager.adapter = null
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            it.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
            tabMediator?.detach()
            tabMediator = null
        }
        // Cleared so a re-created view inflates the tabs again instead of taking the early return.
        binding3 = null
        EventBus.getDefault().unregister(this)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * MAIN thread delivery is needed because both branches inflate views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginStatusEvent: LoginStatusEvent) {
        if (loginStatusEvent == LoginStatusEvent.LOGIN_SUCCESS) {
            initMessageTabs()
        }

        if (loginStatusEvent == LoginStatusEvent.LOGOUT_SUCCESS) {
            showLoginTip()
        }
    }
}
