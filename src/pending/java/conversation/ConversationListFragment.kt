package conversation

import android.annotation.SuppressLint
import android.os.Bundle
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
import app.viewbinding.FragmentConversationListBinding
import app.viewbinding.ViewMessageSystemHeaderBinding
import app.viewbinding.ViewStrangerChatHeaderBinding
import friend.played.FriendPlayedGameView
import java.util.concurrent.atomic.AtomicInteger

class ConversationListFragment : BaseFragment() {

    private val adapterLazy = lazy {
        ConversationAdapter(Glide.with(this)).apply {
            loadMoreModule.isLoadMoreEnabled = true
        }
    }

    private val headerAdapterLazy = lazy {
        SystemMessageGroupAdapter(Glide.with(this))
    }

    /**
     * Scoped to the parent fragment, so sibling tabs share this instance.
     */
    private val sharedViewModelLazy = viewModel<MessageTabsViewModel>(ownerProducer = { requireParentFragment() })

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
        // Running header index: each added header takes the next slot, so the order is friend,
        // system, then stranger, with no gaps when a toggle is off.
        val addHeaderPosition = AtomicInteger(0)
        // 添加我经常一起玩的好友
        if (PandoraToggle.isMgsFriendJoin) {
            // The helper is kept across view rebuilds; only its view is created again.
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
        pagingStateHelper.loadMoreModule = adapter.loadMoreModule
        binding.conversationList.run {
            layoutManager = LinearLayoutManager(requireContext())
            // Row updates from notifyItemChanged redraw without animation.
            itemAnimator = null
            this.adapter = this@ConversationListFragment.adapter
        }
        // Created once per fragment instance and reused when the view is rebuilt.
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
            // Kept across view rebuilds like the system header binding.
            if (strangerHeaderBinding == null) {
                strangerHeaderBinding = ViewStrangerChatHeaderBinding.inflate(layoutInflater)
            }
            adapter.addHeaderView(
                strangerHeaderBinding!!.root,
                addHeaderPosition.getAndAdd(1)
            )
        }
        // Runs only when the stranger header binding exists.
        strangerHeaderBinding?.root?.setClickListener {
            findNavController().navigate(R.id.stranger_conversation_list)
        }

        binding.refreshLayout.W = OnRefreshListener {
            loadFirstData()
        }
        viewModel.run {
            adapter.loadMoreModule.isLoadMoreEnabled = true
            adapter.loadMoreModule.setOnLoadMoreListener {
                loadConversations(true, showLoading = false)
            }

            adapter.setDebouncedItemChildClick { adp, view, position ->
                if (view.id == R.id.more) {
                    // The more button is handled on its own; return so itemChildClick does not
                    // also run.
                    moreClick(adp, view, position)
                    return@setDebouncedItemChildClick
                }
                itemChildClick(adp, view, position)
            }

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

            viewLifecycleOwner.lifecycleScope.launch {
                // flowWithLifecycle pauses collection while the view is below STARTED.
                sharedViewModelLazy.value.tabsLazy.value
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { messageTopList ->
                        if (viewModel.conversations.value?.first == LoadStatus.RefreshEmptyResult) {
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
                        headerAdapter.submitList(messageTopList.data)
                    }
            }

            conversations.observe(viewLifecycleOwner) {
                viewLifecycleOwner.lifecycleScope.launch {
                    adapter.submitList(it.second)
                }
                binding.loadingView.hide()
            }
            connectedStateView.observe(viewLifecycleOwner) {
                // The empty view shows whenever the connected state is not 0.
                binding.emptyView.root.isGone = it == 0
            }
            selectedConversation.observe(viewLifecycleOwner) {
                // The pair's second value is the row position; only that row is redrawn, and
                // nothing happens on null.
                it?.second?.let { position ->
                    adapter.notifyItemChanged(position)
                }
            }
            friendInteractorLazy.value.friendLiveData.observe(viewLifecycleOwner) {
                // Friend data can affect any row, so every row is redrawn.
                adapter.notifyDataSetChanged()
            }
            // These observers are registered only when the stranger header was added.
            if (PandoraToggle.isOpenStrangerPrivateChat) {
                viewModel.latestConversationView.observe(viewLifecycleOwner) {
                    it?.let { pair ->
                        strangerHeaderBinding?.tvContent?.text = pair.second
                    }
                }
                viewModel.unreadCountView.observe(viewLifecycleOwner) {
                    strangerHeaderBinding?.tvUnreadCount?.text = it.toString()
                }
            }
        }
    }

    /**
     * A full reload covers both conversations and the system message group list.
     */
    override fun loadFirstData() {
        viewModel.loadConversations()
        sharedViewModelLazy.value.repository.refreshSystemMessageGroupList()
    }

    /**
     * Created lazily and held by the fragment, so it outlives each view.
     */
    val adapter get() = adapterLazy.value

    val headerAdapter get() = headerAdapterLazy.value

    lateinit var viewModel: ConversationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate; reading it earlier throws.
        viewModel = getViewModel()
    }

    override fun onDestroyView() {
        // Pairs with the register call in initView.
        CpEventBus.unregister(this)
        // The adapter outlives the view, so it is detached here to drop the old RecyclerView.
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
