/*
 * Lets the user edit a friend's remark and returns the saved value to the previous screen. The
 * text field starts with the existing remark, or the user name if the remark is blank. On commit,
 * a coroutine in the view model's scope posts a Start state, calls FriendBiz.addFriendRemark, and
 * then posts Success or Failed. Each state is wrapped in a StateDispatcher and sent through
 * lifecycleCallback. The observer, tied to the view lifecycle, shows or hides loading, shows
 * toasts, and on success publishes a fragment result and navigates up.
 */
package com.meta.box.ui.im.chatsetting

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.settings.RemarkAlertFragmentArgs
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.ui.im.chatsetting.RemarkViewModel.State
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.RemarkBinding
import app.friend.FriendBiz
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util6.AppContext
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

/**
 * 好友备注.
 */
class RemarkAlertFragment : BaseFragment() {

    override fun getPageName() = "好友备注页面"

    private val navArgs by navArgs<RemarkAlertFragmentArgs>()

    private val viewModel by viewModel<RemarkViewModel>()

    override val binding by FragmentViewBindingProperty(this) {
        val bind = RemarkBinding.bind(
            layoutInflater.inflate(R.layout.fragment_remark_alert, null, false),
        )
        return@FragmentViewBindingProperty bind
    }

    override fun initView() {
        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }
        binding.titleBar.getTitleView().setText(getString(R.string.friend_remark_page))
        // An empty or whitespace-only remark such as "  " with userName "Tom" pre-fills the field
        // with "Tom".
        val defaultVal = navArgs.remark.takeUnless { it.isBlank() } ?: navArgs.userName
        binding.remarkEdit.setText(defaultVal)
        binding.tvCommit.setClickListener {
            if (!AppContext.isNetworkAvailable()) {
                ToastUtil2.showToastRes(R.string.net_unavailable)
                return@setClickListener
            }
            // This check runs on the field's current text, so clearing the pre-filled value blocks
            // the request before any state is posted.
            if (binding.remarkEdit.text.isNullOrBlank()) {
                ToastUtil2.showToastRes(R.string.friend_remark_empty)
                return@setClickListener
            }

            val uuid = navArgs.uuid
            val remark = binding.remarkEdit.text.toString()
            viewModel.viewModelScope.launch {
                viewModel.lifecycleCallback.runOnMainThread(StateDispatcher(State.Start))
                val result = FriendBiz.addFriendRemark(uuid, remark)
                val state: State
                // Success needs both a successful result and data == true, so null or false data
                // counts as Failed. With no exception the message is "", and showToastIfNotEmpty
                // then shows nothing.
                if (result.isSuccess && result.data == true) {
                    state = State.Success
                    state.remark = remark
                } else {
                    state = State.Failed
                    state.message = result.exception?.message ?: ""
                }
                viewModel.lifecycleCallback.runOnMainThread(StateDispatcher(state))
            }
        }

        viewModel.lifecycleCallback.observe(viewLifecycleOwner) {
            // Loading is hidden first on every state, so only Start shows it. Failed and Success
            // leave it hidden.
            binding.lv.setVisibilityAnimatedPartial(false)
            when (it) {
                State.Failed -> {
                    ToastUtil2.showToastIfNotEmpty(it.message)
                }

                State.Start -> {
                    binding.lv.setVisibilityAnimatedPartial()
                    binding.lv.showLoading(false)
                }

                State.Success -> {
                    ToastUtil2.showToastIfNotEmpty("成功")
                    val resultKey = navArgs.remarkResultKey
                    val bundle = Bundle()
                    bundle.putString("remark.result", it.remark)
                    // The caller reads the new remark from this bundle under "remark.result",
                    // using the key passed in as remarkResultKey.
                    setFragmentResult(resultKey, bundle)
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun loadFirstData() {
    }
}
