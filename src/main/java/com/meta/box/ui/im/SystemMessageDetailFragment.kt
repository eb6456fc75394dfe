/*
 * Shows the messages of one message group, with an optional drop-down panel for choosing a sub
 * group. initView seeds the ViewModel's sessionState with the group named in the navigation args.
 * It then wires the adapters and four collectors on that state: one hides the panel, one redraws
 * the title and sub group list, one applies list and paging results, and one shows one-off toasts.
 * Sub group taps rewrite the selection in sessionState and call refreshMessages, and every load
 * result returns through sessionState into handleMessageState. Message taps are resolved by link
 * type into an in-app web page, an external VIEW intent or a scheme jump, and each outcome is
 * tracked.
 */
package com.meta.box.ui.im

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.im.SystemMessage
import com.meta.box.data.model.im.SystemMessageSubGroup
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.showToast
import conversation.MessageDetailUiState
import conversation.MessageDetailViewModel
import conversation.SubGroupAdapter
import conversation.SystemMessageAdapter
import conversation.SystemMessageDetailFragmentArgs
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import app.viewbinding.SelectPanelBinding as FragmentSystemMessageDetailBinding
import deeplink.SchemeJumpUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import app.navigation.CommunityNav
import app.navigation.WebNavigator
import app.result.PagedList
import app.result.ListStatus as Status
import app.result.ListType
import app.util6.ToastUtil2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Page for a single message group; all list, title and selection state lives in
 * viewModel.sessionState, and the fragment only renders it and writes user choices back.
 */
class SystemMessageDetailFragment : BaseFragment() {

    override val binding: FragmentSystemMessageDetailBinding by FragmentViewBindingProperty(this) {
        FragmentSystemMessageDetailBinding.inflate(layoutInflater)
    }
    val viewModel by viewModel<MessageDetailViewModel>()
    private val args by navArgs<SystemMessageDetailFragmentArgs>()
    /**
     * Items of this adapter are Pair<Boolean, SystemMessageSubGroup>, where the Boolean marks the
     * selected sub group.
     */
    private val groupAdapter by lazy { SubGroupAdapter(Glide.with(this)) }
    val messageAdapter by lazy { SystemMessageAdapter(Glide.with(this)) }

    override fun getPageName(): String {
        // groupContentType 2 yields "系统消息" (system messages); any other value yields "互动消息"
        // (interaction messages).
        return if (args.groupContentType == 2) {
            "系统消息"
        } else {
            "互动消息"
        }
    }

    override fun initView() {
        // Select the group of this page and, if it has sub groups, its first sub group
        val groupId = args.groupId
        val sessionState = viewModel.sessionState
        // When the state already holds this group, for example after the view is recreated while
        // the ViewModel lives on, the earlier selection is kept. An id missing from the cached
        // groups leaves the state untouched.
        if (sessionState.value.groupId != groupId) {
            val group = viewModel.messageRepository.systemMessageGroups.value.data?.firstOrNull {
                it.groupId == groupId
            }
            if (group != null) {
                if (group.subGroups.isNullOrEmpty()) {
                    sessionState.update {
                        it.copy(
                            groupId = groupId,
                            title = group.title,
                            subGroups = null,
                            group = group,
                            selectSubGroupKey = null
                        )
                    }
                } else {
                    // Example: sub groups [A, B] become [(true, A), (false, B)], the title becomes
                    // A's title, and selectSubGroupKey becomes A's key.
                    sessionState.update {
                        val selectSubGroup = group.subGroups.first()
                        it.copy(
                            groupId = groupId,
                            title = selectSubGroup.title,
                            subGroups = group.subGroups.map { subGroup ->
                                (subGroup.subGroupKey == selectSubGroup.subGroupKey) to subGroup
                            }.toMutableList(),
                            group = group,
                            selectSubGroupKey = selectSubGroup.subGroupKey
                        )
                    }
                }
            }
        }
        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshMessages()
        }
        // Each panel item click sends a tracking event, then reloads only when a different sub
        // group is chosen. Tapping the selected one does nothing more.
        groupAdapter.setDebouncedItemClick { adapter, _, position ->
            val item = adapter.getItem(position) as Pair<Boolean, SystemMessageSubGroup>
            EventTracker.trackEvent(
                EventCatalog.SYSTEM_MESSAGE_SUB_GROUP_CLICK,
                "form" to item.second.subGroupKey
            )
            val newSubGroupKey = item.second.subGroupKey
            val state = viewModel.sessionState
            // Example: for [(true, A), (false, B)], tapping B gives [(false, A), (true, B)] and
            // B's title. If B's key is absent from the list, the title falls back to the group
            // title, or to an empty string.
            if (state.value.selectSubGroupKey != newSubGroupKey) {
                state.update { uiState ->
                    val cacheTitle = uiState.subGroups.orEmpty().firstOrNull { item ->
                        item.second.subGroupKey == newSubGroupKey
                    }?.second?.title ?: uiState.group?.title.orEmpty()
                    uiState.copy(
                        title = cacheTitle,
                        subGroups = uiState.subGroups?.map { item ->
                            (item.second.subGroupKey == newSubGroupKey) to item.second
                        }?.toMutableList(),
                        selectSubGroupKey = newSubGroupKey
                    )
                }
                // The refresh runs after the state update, so the ViewModel sees the new
                // selectSubGroupKey when it loads.
                viewModel.refreshMessages()
            }
        }
        binding.lv.setNetErrorClickListener {
            viewModel.refreshMessages()
        }
        // Taps on tv_system_message and on the rest of the row both go to handleItemClick, so
        // either one resolves the message link.
        messageAdapter.addChildClickViewIds(R.id.tv_system_message)
        messageAdapter.setDebouncedItemChildClick(::handleItemClick)
        messageAdapter.setDebouncedItemClick(::handleItemClick)
        // Sends the show event each time the adapter reports an item as attached.
        messageAdapter.itemAttachedListener = { item, _ ->
            EventTracker.trackEvent(
                EventCatalog.SYSTEM_MESSAGE_SHOW,
                "group_id" to args.groupId,
                "assignment_id" to item.source,
                "message_id" to item.msgId,
                "mould_id" to item.tempId,
                "taskid" to item.sourceTaskId
            )
        }
        messageAdapter.uuidClickListener = { fromUuid ->
            CommunityNav.openTelleVio(this@SystemMessageDetailFragment, "system_message", fromUuid)
        }
        messageAdapter.loadMoreModule.preLoadNumber = 1
        messageAdapter.loadMoreModule.isAutoLoadMore = false
        messageAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadMoreMessages()
        }
        // Load-more stays disabled until the first successful refresh enables it in
        // handleMessageState, so no page request can run before the first page.
        messageAdapter.loadMoreModule.isEnableLoadMore = false
        // Only non-null, changed sub group keys pass through. After a short delay the panel
        // closes, both after a pick and for the first key emitted.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sessionState
                .map { it.selectSubGroupKey }
                .filterNotNull()
                .distinctUntilChanged()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    delay(50L)
                    toggleSubGroupPanel(true)
                }
        }
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        binding.rvSelectPanel.adapter = groupAdapter
        // Type 2 groups, the system message page by getPageName, get a grey list background.
        if (args.groupContentType == 2) {
            binding.rvList.setBackgroundResource(R.color.color_f5f5f5)
        }
        binding.rvList.adapter = messageAdapter
        // The arrow shows only when there are sub groups. The panel list is resubmitted whenever
        // the title or the selection pairs change.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sessionState
                .map { it.title to it.subGroups }
                .distinctUntilChanged()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    binding.tvTitle.text = it.first
                    binding.ivArrow.isVisible = !it.second.isNullOrEmpty()
                    groupAdapter.submitDataAndAwait(it.second)
                }
        }
        // Each change of the end flag or the paged result goes through handleMessageState, which
        // also ends any pull-to-refresh.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sessionState
                .map {
                    it.isLoadMoreEnd to it.pageListSource
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .distinctUntilChanged()
                .collect {
                    handleMessageState(it.first, it.second)
                }
        }
        // After showing a toast, toastMsg is reset to an empty string. Because a state flow skips
        // equal values, this lets the same message be shown again later; the empty value is then
        // filtered out.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sessionState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .map { it.toastMsg }
                .filter { it.isNotEmpty() }
                .collect {
                    showToast(it)
                    val state = viewModel.sessionState
                    if (state.value.toastMsg.isNotEmpty()) {
                        state.update { uiState ->
                            uiState.copy(toastMsg = "")
                        }
                    }
                }
        }
        binding.selectSubGroupPanel.setClickListener {
            toggleSubGroupPanel(true)
        }
        // Tapping the title closes the panel when it is visible and opens it otherwise.
        binding.titleSelect.setClickListener {
            val hide = binding.selectSubGroupPanel.isVisible
            toggleSubGroupPanel(hide)
        }
    }

    override fun loadFirstData() {
        viewModel.refreshMessages()
    }

    /**
     * Shared handler for item and child clicks. It opens the message link if possible, toasts when
     * it cannot, and always sends a click event with the result: no_link, ok, no_support_value or
     * no_support_type.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Returns without tracking when the adapter is not a SystemMessageAdapter or the position
        // has no item.
        val item = (adapter as? SystemMessageAdapter)?.getItemOrNull(position) ?: return
        val linkType = item.linkType
        val jumpActionStatus = when {
            linkType.isNullOrEmpty() -> {
                "no_link"
            }

            item.linkValue.isNullOrEmpty() -> {
                "no_link"
            }

            // A link type passes this check only if isSupportLinkType accepts it. Inside, an
            // unmatched type still counts as a failed jump.
            item.isSupportLinkType() -> {
                val jumpSuccessful = when (linkType) {
                    "webview_inner" -> {
                        WebNavigator.openWebPage(this@SystemMessageDetailFragment, url = item.linkValue, from = "system_message")
                        true
                    }

                    "webview_out" -> {
                        // A parse failure or a failed startActivity, for example when no app
                        // handles the URI, both yield false instead of throwing.
                        val uri = runCatching {
                            Uri.parse(item.linkValue)
                        }.getOrNull()
                        if (uri != null) {
                            val intent = Intent()
                            intent.setAction(Intent.ACTION_VIEW).data = uri
                            runCatching {
                                requireActivity().startActivity(intent)
                                true
                            }.getOrNull() ?: false
                        } else {
                            false
                        }
                    }

                    "native" -> {
                        val uri = runCatching {
                            val value = Uri.parse(item.linkValue)
                            // A native URI without a non-empty category_id gets category_id=8005
                            // appended, and an existing value is kept. The jump result is whatever
                            // parseUriAndJump returns.
                            if (value.getQueryParameter("category_id").isNullOrEmpty()) {
                                value.buildUpon().appendQueryParameter("category_id", "8005").build()
                            } else {
                                value
                            }
                        }.getOrNull()
                        if (uri != null) {
                            SchemeJumpUtil2.parseUriAndJump(requireActivity(), this@SystemMessageDetailFragment, uri, null)
                        } else {
                            false
                        }
                    }

                    else -> {
                        false
                    }
                }
                if (jumpSuccessful) {
                    "ok"
                } else {
                    ToastUtil2.showToastIfNotEmpty("不支持跳转")
                    "no_support_value"
                }
            }

            else -> {
                ToastUtil2.showToastIfNotEmpty("不支持跳转类型")
                "no_support_type"
            }
        }
        EventTracker.trackEvent(
            EventCatalog.SYSTEM_MESSAGE_CLICK,
            "group_id" to args.groupId,
            "assignment_id" to item.source,
            "message_id" to item.msgId,
            "mould_id" to item.tempId,
            "jump_result" to jumpActionStatus,
            "taskid" to item.sourceTaskId
        )
    }

    /**
     * Does nothing when there are no sub groups. Otherwise hide=true makes the panel gone with a
     * down arrow, and hide=false shows it with an up arrow.
     */
    private fun toggleSubGroupPanel(hide: Boolean) {
        if (viewModel.sessionState.value.subGroups.isNullOrEmpty()) {
            return
        }
        if (hide) {
            binding.selectSubGroupPanel.isGone = true
            binding.ivArrow.setImageResource(R.drawable.icon_black_arrow_down)
        } else {
            binding.selectSubGroupPanel.isVisible = true
            binding.ivArrow.setImageResource(R.drawable.icon_black_arrow_up)
        }
    }

    /**
     * Applies one paged result to the list. LOAD_PRE inserts appendList at the top only on
     * success. REFRESH and LOAD_MORE replace the list with allList and set the load-more state
     * from isLoadMoreEnd.
     */
    private suspend fun handleMessageState(isLoadMoreEnd: Boolean, data: PagedList<SystemMessage>) {
        binding.swipeRefreshLayout.finishRefresh()
        when (data.type) {
            ListType.LOAD_PRE -> {
                if (data.isSucceed) {
                    messageAdapter.addData(0, data.appendList)
                }
            }

            ListType.REFRESH -> {
                when (data.status) {
                    Status.LOADING -> {
                        // The full-page loading view is skipped during a pull-to-refresh, which
                        // already shows its own indicator.
                        if (!binding.swipeRefreshLayout.isRefreshing) {
                            binding.lv.showLoading(true)
                        }
                    }

                    Status.SUCCEED -> {
                        binding.lv.hide()
                        messageAdapter.submitDataAndAwait(data.allList)
                        // The first successful refresh turns load-more on.
                        messageAdapter.loadMoreModule.isEnableLoadMore = true
                        if (isLoadMoreEnd) {
                            messageAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            messageAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }

                    Status.FAILED -> {
                        // A failed refresh shows the error page only when the list is empty.
                        // Otherwise the old messages stay visible.
                        if (messageAdapter.data.isEmpty()) {
                            binding.lv.showLoadingFailed()
                        }
                        messageAdapter.loadMoreModule.loadMoreComplete()
                    }

                    Status.EMPTY -> {
                        binding.lv.showMessage("暂无消息")
                        // An empty refresh clears all rows under the "暂无消息" (no messages yet)
                        // message.
                        messageAdapter.setList(null)
                        if (isLoadMoreEnd) {
                            messageAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            messageAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }

                    else -> {
                        // ignore
                    }
                }
            }

            ListType.LOAD_MORE -> {
                when (data.status) {
                    Status.SUCCEED -> {
                        messageAdapter.submitDataAndAwait(data.allList)
                        if (isLoadMoreEnd) {
                            messageAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            messageAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }

                    Status.FAILED -> {
                        // A failed page marks load-more as failed so it can be tried again. An
                        // empty page ends paging.
                        messageAdapter.loadMoreModule.loadMoreFail()
                    }

                    Status.EMPTY -> {
                        messageAdapter.loadMoreModule.loadMoreEnd()
                    }

                    else -> {
                        // ignore
                    }
                }
            }
        }
    }

    /**
     * Created with enabled=true, so it handles every back press while the view exists. The first
     * press closes an open panel, and later presses navigate up.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.selectSubGroupPanel.isVisible) {
                toggleSubGroupPanel(true)
            } else {
                findNavController().navigateUp()
            }
        }
    }
}
