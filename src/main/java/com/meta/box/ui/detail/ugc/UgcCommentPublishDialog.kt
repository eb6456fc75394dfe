/*
 * Lets the user write and publish a comment on a UGC item through PublishAppraiseViewModel. Text
 * changes set the publish button's alpha, a tap validates the input and calls publishAppraise, and
 * the publishResult observer either stores the returned id and dismisses or restores the button.
 * On HarmonyOS the input's bottom padding tracks the keyboard height between onResume and onPause.
 */
package com.meta.box.ui.detail.ugc

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.analytics.EventCatalog
import app.analytics.EventTracker
import ui.appraise.PublishAppraiseViewModel
import ui.appraise.ReviewSubmitTracker
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.DialogUgcCommentPublishBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes
import com.meta.box.util.extension.hideKeyboard
import okhttp3.internal.toLongOrDefault
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util6.KeyboardHeightMonitor
import app.util6.SimInfoHelper
import app.util6.StatusBarUtils
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class UgcCommentPublishDialog : BaseDialogFragment() {

    companion object {
        private const val RESULT_KEY = "UgcCommentPublishDialog"

        private const val KEY_UGC_ID = "ugcId"
    }

    private val viewModel: PublishAppraiseViewModel by viewModel()

    /**
     * Holds the id returned by a successful publish; it stays empty for any dismissal without one,
     * and onDismiss sends it as is.
     */
    private var publishedId = ""

    override val binding: DialogUgcCommentPublishBinding by FragmentViewBindingProperty(this) {
        DialogUgcCommentPublishBinding.bind(
            layoutInflater.inflate(R.layout.dialog_ugc_comment_publish, null, false)
        )
    }

    /**
     * Read once per instance; it selects the dialog style and turns on manual keyboard padding in
     * onResume and onPause.
     */
    private val harmonyOs = SimInfoHelper.isHarmonyOs()

    override fun getStyleRes(): Int {
        return if (harmonyOs) R.style.CustomDialog_Input_HarmonyOs else R.style.CustomDialog_Input
    }

    override fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Sets a white window and status bar with dark status bar icons before wiring the listeners.
     */
    override fun bindViews() {
        (dialog?.window)?.let {
            it.statusBarColor = Color.WHITE
            StatusBarUtils.setWindowLightStatusBar(it)
            it.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
        binding.titleBar.setOnBackClickedListener {
            dismissAllowingStateLoss()
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only the alpha follows here: while a request is loading, or the text is blank or
                // whitespace only, the button stays dimmed.
                setPublishEnabled(!viewModel.loading && !s.isNullOrBlank())
            }
        }
        binding.et.addTextChangedListener(watcher)
        textWatcher = watcher
        binding.tvPublish.setClickListener {
            val ugcId = arguments?.getString(KEY_UGC_ID).orEmpty()
            val input = binding.et.text
            if (input.isNullOrBlank()) {
                ToastUtil2.showToastRes(R.string.plz_write_content)
                // Analytics needs a number, so a non-numeric id such as "abc" is logged as 0.
                EventTracker.trackEvent(
                    EventCatalog.PUBLISH_EMPTY_CONTENT, "gameid" to ugcId.toLongOrDefault(0L)
                )
                return@setClickListener
            }
            // setPublishEnabled only changes alpha, so this check is what stops a second request
            // while one is in flight.
            if (viewModel.loading) {
                ToastUtil2.showToastRes(R.string.publishing)
                return@setClickListener
            }
            setPublishEnabled(false)
            val content = binding.et.text?.toString().orEmpty()
            val tracker = ReviewSubmitTracker(ugcId)
            viewModel.publishAppraise(content, targetType = 0, targetId = ugcId, source = 3, tracker = tracker)
        }
        viewModel.publishResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                showToastRes(R.string.publish_ok_wave)
                publishedId = result.data.orEmpty()
                dismissAllowingStateLoss()
            } else {
                // 发布失败
                showToast(result.message)
                val input = binding.et.text
                // Re-enable from the current text, since the user may have edited it while the
                // request ran.
                setPublishEnabled(!input.isNullOrBlank())
            }
        }
        viewModel.muteStatusCallback.observe(viewLifecycleOwner) {
            // The mute status is handed to UgcCommentBanDialog together with this dialog's
            // dismissAllowingStateLoss as a callback.
            UgcCommentBanDialog.showBanDialog(this, it, this::dismissAllowingStateLoss)
        }
    }

    override fun onFirstCreated() {
        viewModel.queryMuteStatus()
    }

    private var textWatcher: TextWatcher? = null

    private var shouldFocus = true

    private fun setPublishEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvPublish.alpha = 1f
        } else {
            binding.tvPublish.alpha = 0.3f
        }
    }

    override fun onPause() {
        if (harmonyOs) {
            KeyboardHeightMonitor.stopMonitoring(requireActivity())
            // Removes the keyboard padding and hides the keyboard while monitoring is off.
            binding.et.setPaddingsPartial(bottom = 0)
            binding.et.hideKeyboard()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (harmonyOs) {
            // Pads the input's bottom by each reported keyboard height so the text stays above the
            // keyboard.
            KeyboardHeightMonitor.startMonitoring(requireActivity()) {
                binding.et.setPaddingsPartial(bottom = it)
            }
        }
        // Focus the input only the first time the dialog is shown
        if (shouldFocus) {
            shouldFocus = false
            binding.et.requestFocusFromTouch()
        }
    }

    override fun onDestroyView() {
        textWatcher?.let {
            // Detach the watcher before the view goes away so it cannot call into the destroyed
            // binding.
            binding.et.removeTextChangedListener(it)
        }
        textWatcher = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sent on every dismissal, including back, so the listener gets publishedId even when
        // nothing was published.
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to publishedId))
        super.onDismiss(dialog)
    }
}
