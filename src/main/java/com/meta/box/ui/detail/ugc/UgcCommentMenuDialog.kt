/*
 * Shows a bottom menu of actions for the comment or reply the detail page has marked as
 * replyingComment, and hands the chosen action back to that page. show registers a one-shot result
 * listener first, then opens the dialog in the page's child fragment manager and logs a show
 * event. bindViews picks the actions from account checks; a click stores the action in menuOp and
 * closes the dialog. onDismiss then sends menuOp as the result.
 */
package com.meta.box.ui.detail.ugc

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.data.model.game.ugc.MenuOp
import com.meta.box.data.model.game.ugc.UgcCommentReply
import app.viewbinding.RecyclerDialogBinding as DialogUgcCommentMenuBinding
import com.meta.box.util.extension.clearResultListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.setResultListenerFromActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ugc.detail.MenuOpAdapter
import app.ugc.detail.UgcDetailViewModel
import app.viewbinding.property.FragmentViewBindingProperty

class UgcCommentMenuDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogUgcCommentMenuBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_ugc_comment_menu,
                null,
                false
            )
        )
    }

    /**
     * Shared with the detail page that shows this dialog, so the comment chosen there is visible here.
     */
    private val viewModel by viewModel<UgcDetailViewModel>(ownerProducer = { requireParentFragment() })

    override fun getDimAmount(): Float = 0.4F

    /**
     * Stays CANCEL unless a menu item is clicked, so closing through tvCancel still reports
     * CANCEL.
     */
    var menuOp: MenuOp = MenuOp.CANCEL

    override fun bindViews() {
        // With no selected comment there is nothing to act on, so the dialog closes at once.
        val reply = viewModel.replyingComment ?: run {
            dismissAllowingStateLoss()
            return
        }
        val myAccount = viewModel.isOwnAccount()

        // True when the reply's uid belongs to the current user.
        val isCmFriend = viewModel.accountInteractor.isCurrentUser(reply.uid)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        // Example: myAccount true, reply is an unpinned top-level comment and isCmFriend false
        // gives TOP, COPY, DELETE, REPORT; myAccount false with isCmFriend true gives COPY,
        // DELETE.
        val data = buildList {
            if (myAccount && reply.isComment) {
                if (reply.comment.top) {
                    add(MenuOp.UN_TOP)
                } else {
                    add(MenuOp.TOP)
                }
            }

            add(MenuOp.COPY)

            if (myAccount || isCmFriend) {
                add(MenuOp.DELETE)
            }

            // The user's own items cannot be reported
            if (!isCmFriend) {
                add(MenuOp.REPORT)
            }
        }

        val adapter = MenuOpAdapter(data.toMutableList())
        // The click indexes the original data list, not the adapter's copy, so positions match
        // only while the adapter's list is left unchanged.
        adapter.setDebouncedItemClick { _,_,position ->
            menuOp = data[position]
            dismissAllowingStateLoss()
        }
        binding.rv.adapter = adapter
    }

    override fun onFirstCreated() {
    }

    /**
     * Runs for both an item click and the cancel button, sending whatever menuOp holds at that
     * moment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.setResult(KEY_RESULT, bundleOf(
            KEY_RESULT to menuOp
        ))
        super.onDismiss(dialog)
    }

    companion object {
        private const val KEY_RESULT = "UgcCommentMenuDialog"

        /**
         * The listener is registered before the dialog is shown so the result cannot arrive first.
         * It is bound to the page's view lifecycle and removes itself after the first result.
         */
        fun show(fragment: UgcDetailFragmentV2, gameId: Long, item: UgcCommentReply, callback: (MenuOp) -> Unit) {
            fragment.setResultListenerFromActivity(KEY_RESULT, fragment.viewLifecycleOwner) { _, bundle ->
                val op = bundle.getSerializable(KEY_RESULT) as MenuOp
                callback.invoke(op)
                fragment.clearResultListener(KEY_RESULT)
            }
            val dialog = UgcCommentMenuDialog()
            // Showing it in childFragmentManager makes the page the parent fragment, which the
            // dialog's viewModel lookup relies on to get the same UgcDetailViewModel.
            dialog.show(fragment.childFragmentManager, KEY_RESULT)

            EventTracker.trackWithPairs(
                EventCatalog.UGC_COMMENT_MENU_SHOW,
                *arrayOf(
                    "gameId" to gameId,
                    "reviewid" to item.id,
                    "reviewtype" to if (item.isComment) 0L else 1L
                )
            )
        }

    }
}
