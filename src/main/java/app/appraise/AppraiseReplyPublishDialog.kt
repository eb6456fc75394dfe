/*
 * Shows a reply input dialog over GameAppraiseFragment-style parents and sends the reply through
 * the parent's AppraiseDetailViewModel. The caller must set publishBundle on that shared view
 * model before showing the dialog, because bindViews dismisses the dialog without it. onSend
 * starts the request, and onReady watches replyCallback for the outcome. On success, the dialog
 * stores the reply for getResultBundle and then dismisses. Launcher registers the result listener
 * and shows the dialog in the caller's childFragmentManager, so requireParentFragment is that
 * caller.
 */
package app.appraise

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.appraise2.addAppraiseReplyCoroutine
import app.appraise2.AppraiseDetailViewModel
import app.comment.CommentReplyDialog
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

// 游戏评价
class AppraiseReplyPublishDialog : CommentReplyDialog() {
    /**
     * The owner is the parent fragment, so the dialog and its parent share one view model
     * instance, along with its publishBundle and replyCallback.
     */
    private val viewModelDelegate: Lazy<AppraiseDetailViewModel> = viewModel<AppraiseDetailViewModel>(ownerProducer = { requireParentFragment() })
    private val viewModel: AppraiseDetailViewModel get() {
        return viewModelDelegate.value
    }
    //回复后回调
    private var reply: AppraiseReply? = null

    override fun getResultKey(): String {
        return "GameAppraiseReplyPublishDialog"
    }

    override fun getReplyTo(): String {
        // The title target is the nickname from the bundle set by the caller, or an empty string
        // when there is no bundle or nickname.
        return viewModel.publishBundle?.replyNickname ?: ""
    }

    override fun getResultBundle(): Bundle {
        return Bundle().apply {
            putParcelable("new_reply", reply)
        }
    }

    /**
     * Returns limit only above 200. For example, 300 gives 300 and 150 gives 0.
     */
    override fun getInputLimit(limit: Int): Int {
         return if(limit > 200) {
            limit
        } else 0
    }

    override fun onSend(content: String) {
        // With no publishBundle, send does nothing. The request runs in viewModelScope, so it
        // keeps going if the dialog closes first.
        viewModel.publishBundle?.let {
            viewModel.viewModelScope.launch {
                viewModel.addAppraiseReplyCoroutine(
                    content,
                    it.uid,
                    it.commentId,
                    it.replyUid,
                    it.replyNickname,
                    it.replyId,
                    it.nickName,
                    it.avatar
                )
            }
        }
    }

    override fun bindViews() {
        // publishBundle is cleared in onDestroyView, so a dialog recreated later finds null here
        // and closes at once instead of replying with stale data.
        if(viewModel.publishBundle == null) {
            dismissAllowingStateLoss()
            return
        }
        super.bindViews()
    }

    override fun onDestroyView() {
        viewModel.publishBundle = null
        super.onDestroyView()
    }

    override fun onReady() {
        // Send is re-enabled on every result. On failure, the dialog stays open and shows the
        // message, or an empty toast when the message is null.
        viewModel.replyCallback.observe(viewLifecycleOwner) {
            setSendEnabled(true)
            if (it.isSuccess) {
                reply = it.data
                setResult(true)
                dismissAllowingStateLoss()
            } else {
                showToast(it.message.orEmpty())
            }
        }
    }

    object Launcher {
        /**
         * The listener is tied to the caller's view lifecycle, so it is removed when that view is
         * destroyed. The caller must have a view when this runs.
         */
        operator fun invoke(fragment: Fragment, callback: (replied: Boolean, newReply: AppraiseReply?) -> Unit) {
            fragment.childFragmentManager.setFragmentResultListener(
                "GameAppraiseReplyPublishDialog",
                fragment.viewLifecycleOwner,
                FragmentResultHandler(fragment, callback, 0)
            )
            AppraiseReplyPublishDialog().show(fragment.childFragmentManager, "GameAppraiseReplyPublishDialog")
        }
    }
}
