/*
 * Shows the conversation list of a message tab as a paged RecyclerView, with header rows above it:
 * a frequent-play friends view and a stranger-chat entry, each behind its own toggle, and a
 * system-message group list that is always added. initView connects the refresh layout, load-more,
 * clicks and long clicks to ConversationViewModel. It also collects the parent fragment's
 * MessageTabsViewModel tabs into the header adapter and decides whether the loading view hides or
 * offers a retry. The fragment joins the event bus in initView and leaves it in onDestroyView;
 * sticky ImUpdate events are handed to the view model's onUpdate. loadFirstData reloads the
 * conversations and refreshes the system message groups side by side.
 */
package conversation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.util6.PopupHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import androidx.core.view.isGone
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.base.PagingStateHelper
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.viewbinding.property.FragmentViewBindingProperty
import app.result.LoadStatus
import app.ui.base.BaseFragment
import kotlinx.coroutines.launch
import app.elvotec.CpEventBus
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.Subscribe
import logging.Logger2
import app.im.render.MessageRendererRegistry
import app.viewbinding.FragmentConversationListBinding
import app.viewbinding.ViewMessageSystemHeaderBinding
import app.viewbinding.ViewStrangerChatHeaderBinding
import friend.played.FriendPlayedGameView
import java.util.concurrent.atomic.AtomicInteger

class ConversationListFragment : BaseFragment() {

    /**
     * Created once per fragment instance, so the adapter and its header views outlive a destroyed
     * view, which is why initView clears its headers before adding them again.
     */
    private val adapterLazy = lazy {
        ConversationAdapter(Glide.with(this)).apply {
            loadMoreModule.isEnableLoadMore = true
        }
    }

    private val headerAdapterLazy = lazy {
        SystemMessageGroupAdapter(Glide.with(this))
    }

    /**
     * Scoped to the parent fragment, so every child asking for this type from that parent gets the
     * same instance.
     */
    private val sharedViewModelLazy = viewModel<MessageTabsViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Inflated once and reused when the view is recreated.
     */
    lateinit var headerContainerBinding: ViewMessageSystemHeaderBinding
    var strangerHeaderBinding: ViewStrangerChatHeaderBinding? = null

    lateinit var pagingStateHelper: PagingStateHelper

    private val friendInteractorLazy: Lazy<ImInteractor> = inject()

    var friendHeaderHelper: FriendPlayedGameView? = null

    override val binding: FragmentConversationListBinding by FragmentViewBindingProperty(this) {
        FragmentConversationListBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "会话列表"
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        CpEventBus.register(this)
        pagingStateHelper = PagingStateHelper(viewLifecycleOwner)
        val binding = this.binding
        // Hands each header the next index, so headers keep the order friends, system, stranger;
        // with the friend toggle off, the system header gets 0 and the stranger header 1.
        val addHeaderPosition = AtomicInteger(0)
        adapter.removeAllHeaderView()
        // 添加我经常一起玩的好友
        if (PandoraToggle.isMgsFriendJoin) {
            if (friendHeaderHelper == null) {
                friendHeaderHelper = FriendPlayedGameView()
            }
            friendHeaderHelper?.createView(
                this,
                false,
                "show_type_friend"
            )?.let {
                adapter.addHeaderView(it, addHeaderPosition.getAndAdd(1))
            }
        }

        pagingStateHelper.refreshLayout = this.binding.refreshLayout
        pagingStateHelper.callback = adapter.loadMoreModule
        binding.conversationList.run {
            layoutManager = LinearLayoutManager(requireContext())
            // Without an item animator, notifyItemChanged redraws a row with no change animation.
            itemAnimator = null
            this.adapter = this@ConversationListFragment.adapter
        }
        if (!::headerContainerBinding.isInitialized) {
            headerContainerBinding =
                ViewMessageSystemHeaderBinding.inflate(layoutInflater)
        }
        headerAdapter.onItemAttachedListener = SystemMessageGroupReporter
        headerContainerBinding.rvHeaderList.adapter = headerAdapter
        adapter.addHeaderView(
            headerContainerBinding.root,
            addHeaderPosition.getAndAdd(1)
        )
        if (PandoraToggle.isOpenStrangerPrivateChat) {
            if (strangerHeaderBinding == null) {
                strangerHeaderBinding = ViewStrangerChatHeaderBinding.inflate(layoutInflater)
            }
            adapter.addHeaderView(
                strangerHeaderBinding!!.root,
                addHeaderPosition.getAndAdd(1)
            )
        }
        strangerHeaderBinding?.root?.setClickListener {
            findNavController().navigate(R.id.stranger_conversation_list)
        }

        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            loadFirstData()
        })
        viewModel.run {
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.setOnLoadMoreListener {
                loadConversations(false)
            }

            adapter.addChildClickViewIds(R.id.cl_root)
            // A click on the view with id more opens the row menu; any other child click opens the
            // conversation.
            adapter.setDebouncedItemChildClick { adp, view, position ->
                if (view.id == R.id.more) {
                    moreClick(adp, view, position)
                    return@setDebouncedItemChildClick
                }
                itemChildClick(adp, view, position)
            }

            headerAdapter.addChildClickViewIds(R.id.cl_root)
            headerAdapter.setDebouncedItemChildClick { adp, _, position ->
                headerItemClick(adp, position)
            }

            adapter.setOnItemLongClickListener { baseQuickAdapter, view, position ->
                itemLongClick(baseQuickAdapter, view, position)
            }

            binding.loadingView.run {
                setNetErrorClickListener {
                    setLoadingMessage(getString(R.string.loading))
                    showLoading()
                    loadFirstData()
                }
            }

            // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
            // restarts collection when it returns.
            viewLifecycleOwner.lifecycleScope.launch {
                sharedViewModelLazy.value.tabsLazy.value
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { messageTopList ->
                        if (viewModel.conversations.value?.first == LoadStatus.RefreshEmptyResult) {
                            // Re-reads the current tabs value; data that is not a Collection
                            // counts as empty, so the retry message shows.
                            val data =
                                sharedViewModelLazy.value.tabsLazy.value.value.data as? Collection<*>
                            if (data.isNullOrEmpty()) {
                                binding.loadingView.showMessage(getString(R.string.loading_failed_click_to_retry))
                            } else {
                                binding.loadingView.hide()
                            }
                        } else {
                            binding.loadingView.hide()
                        }
                        // Suspends until the header list has applied the new data, so the next
                        // emission waits for it.
                        headerAdapter.submitDataAndAwait(messageTopList.data)
                    }
            }

            // The pair holds the load status first and the conversation list second.
            conversations.observe(viewLifecycleOwner) {
                viewLifecycleOwner.lifecycleScope.launch {
                    adapter.setList(it.second)
                    // setList makes the footer ready to load again; the helper the view set up ends the
                    // refresh and tells the footer whether more can come (the list's end stops its load-more).
                    pagingStateHelper.handleState(it.first, null)
                }
                // Runs at once, before the launched coroutine has set the list.
                binding.loadingView.hide()
            }
            connectedStateView.observe(viewLifecycleOwner) {
                // The empty view is hidden when the value is true and shown on false or null.
                binding.emptyView.isGone = it == true
            }
            selectedConversation.observe(viewLifecycleOwner) {
                // Only the row of the selected conversation is redrawn, and nothing happens on
                // null.
                it?.let { pair ->
                    val position = adapter.data.indexOfFirst { c -> c.targetId == pair.first }
                    // Adapter positions count the header rows, so with three headers the item at
                    // data index 0 sits at position 3.
                    if (position >= 0) adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                }
            }
            // Any change to the friends list redraws every row.
            friendInteractorLazy.value.friendsLiveData.observe(viewLifecycleOwner) {
                adapter.notifyDataSetChanged()
            }
            if (PandoraToggle.isOpenStrangerPrivateChat) {
                viewModel.latestConversationView.observe(viewLifecycleOwner) {
                    // The summary comes from the renderer registered for the content's class; with
                    // no renderer the text becomes null.
                    it?.messageContent?.let { content ->
                        strangerHeaderBinding?.tvContent?.text = MessageRendererRegistry.getInstance()
                            .getProvider(content::class.java)?.getSummary(requireContext(), content)
                    }
                }
                viewModel.unreadCountView.observe(viewLifecycleOwner) {
                    strangerHeaderBinding?.tvUnreadCount?.text = it.toString()
                }
            }
        }
    }

    /** The row's more button opens the same menu as a long press. */
    private fun moreClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        itemLongClick(adapter, view, position)
    }

    private fun itemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ConversationClickHandler(this).invoke(adapter, view, position)
    }

    private fun headerItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Passes the header container's root as the view, not the clicked row.
        SystemMessageClickListener(this).invoke(adapter, headerContainerBinding.root, position)
    }

    /**
     * Shows the row's menu (pin or unpin, remove) beside the row: below it, or above it when there
     * is no room below. Returns false, so the long press goes on to the list.
     */
    private fun itemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // Positions without an item, such as header rows, leave the long press unhandled.
        val conversation = adapter.getItemOrNull(position) as MetaConversation? ?: return false
        val builder = PopupHelper.Builder(requireActivity())
        val helper = builder.helper
        helper.layoutRes = R.layout.pop_im_conversation_menu
        helper.contentView = null
        val density = requireContext().resources.displayMetrics.density
        // Converts 104dp to pixels with rounding: at density 3, 312.5 becomes 312.
        helper.width = (density * 104.0f + 0.5f).toInt().toFloat()
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        helper.height = -2.0f
        val popup = builder.build()
        val contentView = popup.contentView!!
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val screenHeight = view.context.resources.displayMetrics.heightPixels
        val screenWidth = view.context.resources.displayMetrics.widthPixels
        // Zero specs are UNSPECIFIED, so the menu reports its natural size for placing it.
        contentView.measure(0, 0)
        val measuredHeight = contentView.measuredHeight
        var x = screenWidth - contentView.measuredWidth
        // Example: screen 2000 high, row top 1800, row height 150, menu 300; only 50 pixels lie
        // below the row, so y = 1800 - 300 = 1500.
        var y = if (screenHeight - viewLocation[1] - view.height < measuredHeight) {
            viewLocation[1] - measuredHeight
        } else {
            viewLocation[1] + view.height
        }
        // Keeps a third of the leftover width, rounding down in integer steps: screen 1080 and
        // menu 312 give x = 768, then 768 - 256 * 2 = 256.
        x -= x / 3 * 2
        // Lifts the menu by 16dp, 48 pixels at density 3.
        y -= (density * 16.0f + 0.5f).toInt()
        // The window is shown before the menu texts and listeners are set.
        popup.popupWindow?.showAtLocation(view, Gravity.START or Gravity.TOP, x, y)
        popup.findView<TextView>(R.id.menu_top)?.let { menuTop ->
            menuTop.text = getString(
                if (conversation.isTop == true) R.string.im_conversation_menu_cancel_top
                else R.string.im_conversation_menu_top
            )
            menuTop.setClickListener(ToggleTopClickListener(conversation, this, popup))
        }
        popup.findView<TextView>(R.id.menu_remove)
            ?.setClickListener(RemoveConversationClickListener(conversation, this, popup))
        return false
    }

    override fun loadFirstData() {
        // The two loads are independent. The system-message refresh runs in the fragment's own
        // scope, not the view's, so it is not cancelled when only the view is destroyed.
        viewModel.loadConversations()
        lifecycleScope.launch {
            sharedViewModelLazy.value.repository.refreshSystemMessageGroupList()
        }
    }

    val adapter get() = adapterLazy.value

    val headerAdapter get() = headerAdapterLazy.value

    lateinit var viewModel: ConversationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the view model exists before initView registers its observers.
        viewModel = getViewModel()
    }

    override fun onDestroyView() {
        CpEventBus.unregister(this)
        // Detaches the fragment-lifetime adapter from the RecyclerView being destroyed.
        binding.conversationList.adapter = null
        super.onDestroyView()
    }

    /**
     * 更新会话
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(imUpdate: ImUpdate) {
        Logger2.d("event sticky : ${imUpdate.targetId}, ${imUpdate.updateType}, ${imUpdate.value}")
        viewModel.run {
            onUpdate(imUpdate)
        }
    }
}
