/*
 * Hosts the chat settings screen for the conversation whose uuid arrives as a navigation argument.
 * initView titles each settings row and attaches handler objects to the rows, the loading view and
 * the back dispatcher, asks the view model for the top state, and observes three view-model
 * streams for the view's lifetime; loadFirstData then requests the remaining data for the same
 * uuid. The mutable friendInfo and msgCleared fields are the state the companion helpers read:
 * refreshRemarkName renders the name from friendInfo, and finishWithResult packs both into a
 * fragment result before leaving.
 */
package com.meta.box.ui.im.chatsetting

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.settings.ChatClickHandler
import app.chat.settings.ChatSettingFragmentArgs
import app.chat.settings.ChatSettingToggleAction
import app.chat.settings.ChatSettingToggleListener
import app.chat.settings.ChatSettingViewModel
import app.chat.settings.EventToggleHandler
import app.chat.settings.FragmentBackPressCallback
import app.chat.settings.ImUpdateHandler
import app.chat.settings.LoadStateHandler
import app.chat.settings.LocationEventHandler
import app.chat.settings.NetworkCheckHandler
import app.chat.settings.RefreshHandler
import app.chat.settings.RemarkClickHandler
import app.chat.settings.SwitchEventHandler
import app.chat.settings.ToggleLambda
import app.chat.settings.ViewClickHandler
import app.prinora.RoomSwitchCheckedListener
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.interactor.SwitchObserver
import app.viewbinding.FriendSettingBinding as FragmentChatSettingBinding
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.setClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatSettingFragment : BaseFragment() {
    override val binding: FragmentChatSettingBinding by FragmentViewBindingProperty(this) {
        // The layout is inflated without a parent and not attached; the binding's root becomes the
        // fragment's view.
        FragmentChatSettingBinding.bind(layoutInflater.inflate(R.layout.fragment_chat_setting, null, false))
    }
    override fun getPageName(): String = "聊天设置"
    val args: ChatSettingFragmentArgs by navArgs()
    val viewModel: ChatSettingViewModel by viewModel()
    private val imService: ImInteractor by inject()
    /**
     * Stays null until assigned from outside this class; while null, refreshRemarkName changes
     * nothing and the result carries no remark.
     */
    var friendInfo: FriendInfo? = null
    private val backPressCallback by lazy { FragmentBackPressCallback(this) }
    private val checkedChangeListener by lazy { RoomSwitchCheckedListener(this, 2) }
    /**
     * Sent back as part of the result bundle in finishWithResult; false unless set elsewhere.
     */
    var msgCleared = false

    override fun initView() {
        with(binding) {
            titleBar.run {
                getTitleView().text = getString(R.string.friend_chat_setting)
                setOnBackClickedListener(ViewClickHandler(this@ChatSettingFragment))
            }
            slRemarks.run {
                setTitle(getString(R.string.friend_chat_remark_setting))
                setDividerVisibility(false)
                setClickListener(RemarkClickHandler(this@ChatSettingFragment))
            }
            viewAvatarBg.setClickListener(ChatClickHandler(this@ChatSettingFragment))
            slMessageTop.run {
                setTitle(getString(R.string.friend_chat_message_top))
                setDividerVisibility(false)
                setTopSwitchChecked(false)
            }
            slNoDisturb.run {
                setTitle(getString(R.string.friend_chat_message_no_disturb))
                setDividerVisibility(false)
                // The state is set before the listener is attached, so this initial value is not
                // delivered to that listener.
                setSwitchState(false)
                getSwitch().setOnCheckedChangeListener(ChatSettingToggleListener())
            }
            slClearMessage.run {
                setTitle(getString(R.string.friend_chat_clear_message))
                setDividerVisibility(false)
                setClickListener(EventToggleHandler(this@ChatSettingFragment))
            }
            slDeleteFriend.run {
                setTitle(getString(R.string.friend_chat_delete))
                setDividerVisibility(false)
                setClickListener(LocationEventHandler(this@ChatSettingFragment))
            }
        }
        binding.loadingView.run {
            setRetryClickListener(RefreshHandler(this@ChatSettingFragment))
            setNetErrorClickListener(NetworkCheckHandler(this@ChatSettingFragment))
        }
        // With a null uuid neither the top state nor the first data load is requested.
        args.uuid?.let {
            viewModel.getConversationTopState(it)
        }
        // Registered with the view lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        // All three observers use viewLifecycleOwner and stop when the view is destroyed; the two
        // SwitchObserver wrappers differ only by their numeric argument and their handler.
        viewModel.dispatcher.observe(viewLifecycleOwner, ToggleLambda(this))
        viewModel.statusLiveData.observe(
            viewLifecycleOwner,
            SwitchObserver(
                26,
                LoadStateHandler(this)
            )
        )
        viewModel.imUpdateLiveData.observe(
            viewLifecycleOwner,
            SwitchObserver(
                22,
                ImUpdateHandler(this)
            )
        )
    }

    override fun loadFirstData() {
        args.uuid?.let {
            viewModel.loadData(it)
        }
    }

    // The listener is detached while the state is set so the change is not reported back
    fun setTopSwitchChecked(isChecked: Boolean) {
        binding.slMessageTop.run {
            getSwitch().setOnCheckedChangeListener(null)
            setSwitchState(isChecked)
            // The same lazily created listener instance is reattached on every call.
            getSwitch().setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    override fun onDestroyView() {
        // The listener was built with a reference to this fragment, so it is detached before the
        // view goes away.
        binding.slMessageTop.getSwitch().setOnCheckedChangeListener(null)
        super.onDestroyView()
    }

    companion object {
        /**
         * These three keys name entries inside the result bundle; the bundle itself is sent under
         * args.chatSettingResultKey, and a receiver must read it with the same strings.
         */
        private const val MSG_CLEAR_RESULT = "msg.clear.result.chatsetting"
        private const val DELETE_FRIEND_RESULT = "delete.friend.result.chatsetting"
        private const val REMARK_RESULT = "remark.result.chatsetting"

        @JvmStatic
        fun showConfirmDialog(fragment: ChatSettingFragment, isDeleteFriend: Boolean) {
            fragment.run {
                SimpleDialogFragment.Builder(this).run {
                    setTitle(
                        resources.getString(
                            if (isDeleteFriend) {
                                R.string.friend_delete_resure
                            } else {
                                R.string.friend_clear_msg_resure
                            }
                        )
                    )
                    setContent(null, false)
                    setLeftButton(resources.getString(R.string.dialog_cancel), leftLightBackground = false)
                    // Only the confirm button uses the light background.
                    setRightButton(resources.getString(R.string.dialog_confirm), rightLightBackground = true)
                    leftCallback = SwitchEventHandler(isDeleteFriend)
                    rightCallback = ChatSettingToggleAction(fragment, isDeleteFriend)
                    show()
                }
            }
        }

        @JvmStatic
        fun finishWithResult(fragment: ChatSettingFragment, isDeleteFriend: Boolean) {
            fragment.run {
                val resultKey = args.chatSettingResultKey
                setFragmentResult(resultKey, Bundle().also {
                    it.putBoolean(MSG_CLEAR_RESULT, msgCleared)
                    it.putBoolean(DELETE_FRIEND_RESULT, isDeleteFriend)
                    // Null when friendInfo is null or has no remark.
                    it.putString(REMARK_RESULT, friendInfo?.remark)
                })
                findNavController().popBackStack()
            }
        }

        // Shows the remark when one is set, otherwise the friend's name
        @JvmStatic
        fun refreshRemarkName(fragment: ChatSettingFragment) {
            fragment.run {
                friendInfo?.let {
                    // A blank remark such as "  " counts as unset, so the name is shown instead.
                    binding.tvFriendName.text = if (it.remark.isNullOrBlank()) it.name else it.remark
                }
            }
        }
    }
}
