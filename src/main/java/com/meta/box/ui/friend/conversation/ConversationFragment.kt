package com.meta.box.ui.friend.conversation

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import androidx.activity.result.ListenerDispatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.chat.input.ExtensionListener
import app.chat2.ChatResultListener
import app.chat2.ChatSettingClick
import app.chat2.ConversationActionListener
import app.chat2.ConversationRefreshListener
import app.chat2.ConversationViewModel
import app.chat2.FriendInfoUpdater
import app.chat2.FriendStatusHandler
import app.chat2.HistoryLoadHandler
import app.chat2.MessageInserter
import app.chat2.MessageRemover
import app.chat2.NavigateUpClick
import app.chat2.ScrollToMessageHandler
import app.chat2.TextCheckResultHandler
import app.chat2.TitleUpdateHandler
import app.chat2.TypingStatusHandler
import app.chat2.addMessageListenerCoroutine
import app.chat2.getFriendInfoJob
import app.feedback.ImageCompressor
import app.gamedetail.TouchDispatchListener
import app.media.image.GlideImageLoader
import app.ui.base.BaseFragment
import app.ui.click.SecondaryClickListener
import app.viewbinding.ChatBinding
import app.viewbinding.property.FragmentViewBindingProperty
import chat.messages.MessageAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.ImMessageEvent
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.R
import com.meta.box.biz.friend.internal.model.FriendStatus
import com.meta.box.data.model.conversation.HistoryDirection
import com.meta.box.data.model.conversation.LocalMessageInfo
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Private chat with one user (route conversation_fragment): the message list, the input bar and the
 * friend's status. The list, status and settings pieces live in app.chat2.
 */
class ConversationFragment : BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        ChatBinding.bind(layoutInflater.inflate(R.layout.chat, null, false))
    }

    private val args by navArgs<ConversationFragmentArgs>()

    val viewModel by viewModel<ConversationViewModel>()

    val friendInteractor by inject<RalviLiaInteractor>()

    @JvmField
    var targetId: String? = null

    var source: String? = null

    @JvmField
    var conversationType: Conversation.ConversationType? = null

    @JvmField
    var adapter: MessageAdapter? = null

    // Message to jump to once it is shown; "0" means none.
    var lastMessageId: String = "0"

    var friendStatus: FriendStatus? = null

    var appendEnabled = true

    @JvmField
    var hasMoreHistory = false

    var newMessageCount = 0

    var isScrolledToBottom = true

    var savedInstanceState: Bundle? = null

    var listState: Parcelable? = null

    /** The gallery's picks come back to ListenerDispatcher (kind 1), which sends them as images. */
    private val pickImagesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 1)::onActivityResult)

    override fun getPageName(): String = "ConversationFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        listState = savedInstanceState?.getParcelable(KEY_LIST_STATE)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A message of this conversation, sent (the send listeners post it) or received: it replaces its earlier state in the list, or joins it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: Message) {
        if (message.targetId != targetId || message.conversationType != conversationType) return
        val items = adapter?.items ?: return
        val index = items.indexOfFirst { it.messageId == message.messageId }
        if (index < 0) return viewModel.sendCallback.dispatch { invoke(message) }
        items[index] = buildUIMessage(message)
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ImMessageEvent) = onEventMainThread(event.message)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (hasView()) outState.putParcelable(KEY_LIST_STATE, binding.rcList.onSaveInstanceState())
    }

    override fun initView() {
        targetId = args.otherUid
        source = args.title
        conversationType = Conversation.ConversationType.PRIVATE
        viewModel.conversationType = conversationType

        binding.tvChatName.text = source
        adapter = MessageAdapter(requireContext(), ConversationActionListener(this))
        binding.rcList.adapter = adapter
        binding.rcList.setOnRefreshListener(ConversationRefreshListener(this))
        binding.rcList.setOnTouchListener(TouchDispatchListener(this, 1))
        binding.imgChatBack.setClickListener(NavigateUpClick(this))
        binding.imgChatMore.setClickListener(ChatSettingClick(this))
        binding.rcNewMessageCount.setOnClickListener(SecondaryClickListener(this, 11))
        binding.rongExtension.fragment = this
        binding.rongExtension.extensionClickListener = InputListener()
        args.playedGame?.let { viewLifecycleOwner.lifecycle.addObserver(FriendPlayedGameObserver(this, binding, it)) }

        viewModel.localMessageLiveData.observe(viewLifecycleOwner, HistoryLoadHandler(this)::invoke)
        viewModel.messageLiveData.observe(viewLifecycleOwner, MessageRemover(this)::invoke)
        viewModel.sendCallback.observe(viewLifecycleOwner, MessageInserter(this))
        viewModel.messageListLiveData.observe(viewLifecycleOwner, ScrollToMessageHandler(this)::invoke)
        viewModel.friendInfoLiveData.observe(viewLifecycleOwner, FriendInfoUpdater(this)::invoke)
        viewModel.friendStatusLiveData.observe(viewLifecycleOwner, FriendStatusHandler(this)::invoke)
        viewModel.messageTypeLiveData.observe(viewLifecycleOwner, TypingStatusHandler(this)::invoke)
        viewModel.resultLiveData.observe(viewLifecycleOwner, TitleUpdateHandler(this)::invoke)
    }

    override fun loadFirstData() {
        val uuid = targetId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            addMessageListenerCoroutine(viewModel, uuid)
            viewModel.getFriendInfoJob(uuid, source ?: "")
        }
        loadMessages(conversationType, uuid, 3, null, null)
    }

    fun buildUIMessage(message: Message): UIMessage = UIMessage.obtain(message)

    fun scrollToBottom() {
        binding.rcList.setSelection(binding.rcList.count)
        newMessageCount = 0
        updateNewMessageTip()
    }

    fun updateNewMessageTip() {
        val show = newMessageCount > 0
        binding.rcNewMessageCount.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
        binding.rcNewMessageNumber.visibility = binding.rcNewMessageCount.visibility
        binding.rcNewMessageNumber.text = newMessageCount.toString()
    }

    /**
     * Loads one page of local history before [eldest] (from the newest message when null) and posts
     * it to the view model's localMessageLiveData, which HistoryLoadHandler applies.
     */
    fun loadMessages(
        type: Conversation.ConversationType?,
        targetId: String,
        scrollMode: Int,
        eldest: Message?,
        newest: Message?
    ) {
        val conversationType = type ?: return
        val info = LocalMessageInfo(
            eldest,
            newest,
            PAGE_SIZE,
            HistoryDirection.UP,
            eldest?.sentTime ?: 0L,
            adapter?.count ?: 0,
            false,
            false,
            -1,
            scrollMode,
            PAGE_SIZE
        )
        MetaCloud.getHistoryMessages(
            targetId,
            conversationType,
            eldest?.messageId,
            PAGE_SIZE,
            ChatResultListener(info, viewModel)
        )
    }

    private inner class InputListener : ExtensionListener {
        override fun onSendText(text: String) {
            val uuid = targetId ?: return
            if (text.isBlank()) return
            viewModel.sendMessageAsync(uuid, text, TextCheckResultHandler(viewModel, uuid, text, conversationType))
        }

        override fun onVoiceToggle() {}
        /** The input bar's picture button (img_chat_img): pick images from the gallery. */
        override fun onEmoticonClick() {
            PictureSelector.create(this@ConversationFragment).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageLoader).setCompressEngine(ImageCompressor()).forResult(pickImagesLauncher)
        }
        override fun onToggleClick() {}
        override fun onPanelHide() {}
        override fun onPanelShow() {}
        override fun onPhraseSelected(phrase: String) {}
        override fun onAttachClick() {}
        override fun onDraftChanged(draft: String) {}
        override fun onBackPressed() {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val KEY_LIST_STATE = "conversation_list_state"

        /** True for a real message id; "0" and empty stand for none. */
        @JvmStatic
        fun isValidMessageId(messageId: String?): Boolean = !messageId.isNullOrEmpty() && messageId != "0"
    }
}
