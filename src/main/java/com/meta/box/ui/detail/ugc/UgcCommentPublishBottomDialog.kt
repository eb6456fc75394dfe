/*
 * A bottom sheet where the user writes and publishes a comment on a UGC game, and which reports
 * the outcome back to the caller. show registers a fragment-result listener and opens the sheet.
 * onViewReady binds the detail given in the arguments, or fetches it by id through the view model
 * and binds it once the LiveData delivers. A successful publish stores its data in commentText and
 * dismisses the sheet; onDismiss then posts commentText under the key show listens on. onResume
 * and onPause start and stop keyboard-height monitoring, which lifts the sheet by bottom padding
 * on HarmonyOS and by translation elsewhere.
 */
package com.meta.box.ui.detail.ugc

import kotlinx.coroutines.semaphore.CommentUiHelper

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.DialogInterface
import android.text.TextWatcher
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.util6.PackageUtils
import ui.appraise.PublishAppraiseViewModel
import app.ui.base.BaseBottomSheetDialog
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import app.viewbinding.PublishBinding as DialogUgcCommentPublishBottomBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setFormattedText
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes
import com.meta.box.util.extension.hideKeyboard
import kotlin.jvm.internal.CommonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util6.AppContext
import app.util6.KeyboardHeightMonitor
import app.util6.SimInfoHelper
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class UgcCommentPublishBottomDialog : BaseBottomSheetDialog() {

    companion object {
        /** Opens the sheet for ugcDetail; onResult gets the published comment id, or "" when none. */
        fun show(fragment: Fragment, ugcDetail: UgcDetailInfo, onResult: (String) -> Unit) {
            // The listener goes on the caller's parent fragment manager, which is also the manager
            // the sheet is shown on. onDismiss therefore reaches it through setFragmentResult with
            // this same key.
            fragment.setFragmentResultListener(
                "UgcCommentPublishBottomDialog",
                PublishDialogResultListener(fragment, onResult)
            )
            UgcCommentPublishBottomDialog().apply {
                arguments = bundleOf("ugcDetail" to ugcDetail)
            }.show(fragment.parentFragmentManager, "UgcCommentPublishBottomDialog")
        }

        /**
         * Only the alpha changes and the click listener stays active. The tap handler's own blank
         * and loading checks are what block empty or repeated publishes.
         */
        fun setSubmitEnabled(
            dialog: UgcCommentPublishBottomDialog,
            enabled: Boolean,
        ) {
            dialog.binding.tvPublish.alpha = if (enabled) 1f else 0.3f
        }
    }

    /**
     * Pixel offsets subtracted from the keyboard height in onResume: 20 for the translation path,
     * and 23 or 43 for the HarmonyOS padding path, depending on the MIUI check.
     */
    val marginDp20 = CommonUtils.dpToPx(20)
    val marginDp23 = CommonUtils.dpToPx(23)
    val marginDp43 = CommonUtils.dpToPx(43)

    override val binding: DialogUgcCommentPublishBottomBinding by FragmentViewBindingProperty(this) {
        DialogUgcCommentPublishBottomBinding.bind(
            layoutInflater.inflate(R.layout.dialog_ugc_comment_publish_bottom, null, false)
        )
    }
    private val viewModel: PublishAppraiseViewModel by viewModel()

    /**
     * Stays 0 until onViewReady takes it from the arguments; the empty-content and dismiss events
     * log it.
     */
    private var ugcId = 0L
    /**
     * Stays "" unless a publish succeeds. onDismiss uses it to decide whether to log the type-0
     * event and sends it as the result payload.
     */
    private var commentText: String = ""
    /**
     * Kept so that onDestroyView can detach the watcher from the EditText.
     */
    private var commentWatcher: TextWatcher? = null
    /**
     * Read once per instance; it selects both the theme and how the keyboard offset is applied.
     */
    val isHarmonyOs: Boolean = SimInfoHelper.isHarmonyOs()

    override fun getPageName(): String = "UgcCommentPublishBottomDialog"

    override fun onViewReady() {
        // A "ugcDetail" argument takes precedence, then a nonzero "ugcId". With neither, the sheet
        // dismisses and returns before any observer or sheet behavior is set up.
        val ugcDetail = arguments?.getSerializable("ugcDetail") as? UgcDetailInfo
        val inputUgcId = arguments?.getLong("ugcId") ?: 0L
        if (ugcDetail != null) {
            ugcId = ugcDetail.id
            bindDetail(ugcDetail)
        } else if (inputUgcId != 0L) {
            ugcId = inputUgcId
            binding.lv.showLoading(false)
            // The net-error action refetches at once, while the retry action below first checks
            // connectivity and only shows a toast when offline.
            binding.lv.setNetErrorClickListener {
                binding.lv.showLoading(false)
                viewModel.fetchUgcDetail(inputUgcId)
            }
            binding.lv.setRetryClickListener {
                if (AppContext.isNetworkAvailable().not()) {
                    showToastRes(R.string.net_unavailable)
                } else {
                    binding.lv.showLoading(false)
                    viewModel.fetchUgcDetail(inputUgcId)
                }
            }
            viewModel.fetchUgcDetail(inputUgcId)
        } else {
            dismissAllowingStateLoss()
            return
        }
        // Fall back to the sheet view when the dialog is not a BottomSheetDialog
        val behavior = (dialog as? BottomSheetDialog)?.behavior
            ?: (dialog as? AppCompatDialog)?.delegate
                ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { BottomSheetBehavior.from(it) }
        behavior?.let {
            // With hideable and skipCollapsed both set, a downward swipe hides the sheet instead
            // of stopping at the collapsed height.
            it.isHideable = true
            it.skipCollapsed = true
        }
        viewModel.publishResult.observe(viewLifecycleOwner, ::onPublishResultChanged)
        viewModel.muteStatusCallback.observe(viewLifecycleOwner) {
            // Hands the ban dialog a callback that dismisses this sheet with state loss allowed.
            UgcCommentBanDialog.showBanDialog(this, it, DismissCallback(this))
        }
        viewModel.ugcDetail.observe(viewLifecycleOwner) { ugc ->
            if (ugc == null) {
                if (AppContext.isNetworkAvailable().not()) {
                    binding.lv.showNoNetwork()
                } else {
                    binding.lv.showLoadingFailed()
                }
            } else {
                binding.lv.hide()
                bindDetail(ugc)
            }
        }
    }

    override fun onFirstViewCreated() {
        viewModel.queryMuteStatus()
    }

    private fun bindDetail(ugc: UgcDetailInfo) {
        val glide = Glide.with(this)
        glide.load(ugc.banner)
            .placeholder(R.drawable.placeholder_corner_16)
            .error(R.drawable.placeholder_corner_16)
            .centerCrop()
            .into(binding.banner)

        binding.title.text = ugc.ugcGameName

        // A null portrait list counts as empty, so slots without a URL load "". With 2 portraits,
        // player3 gets "" and falls back to the default avatar.
        val portraits = ugc.portraits ?: emptyList()
        listOf(binding.player1, binding.player2, binding.player3).forEachIndexed { index, view ->
            val url = if (index < portraits.size) portraits[index] else ""
            glide.load(url)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .into(view)
        }

        binding.tvPvCount.setFormattedText(
            R.string.ugc_detail_v2_user_play,
            CommentUiHelper.formatCount(ugc.pageView, null)
        )

        binding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Keeps the publish button's alpha in step with the input: full only while no publish is
        // in flight and the text is not blank.
        commentWatcher = binding.et.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { editable ->
                setSubmitEnabled(this, !viewModel.loading && editable.isNullOrBlank().not())
            })

        binding.tvPublish.setClickListener {
            // Type 1 is logged on every tap, before validation. onDismiss logs type 0 when nothing
            // was published.
            EventTracker.trackWithPairs(
                EventCatalog.UGC_COMMENT_PUBLISH,
                "gameid" to ugc.id,
                "type" to 1L
            )

            // Checks run in order: blank text, then a publish already in flight, then the actual
            // publish.
            if (binding.et.text.isNullOrBlank()) {
                ToastUtil2.showToastRes(R.string.plz_write_content)
                EventTracker.trackWithPairs(
                    EventCatalog.PUBLISH_EMPTY_CONTENT,
                    "gameid" to ugcId
                )
            } else if (viewModel.loading) {
                ToastUtil2.showToastRes(R.string.publishing)
            } else {
                // Dims the button before the request; onPublishResultChanged restores it if
                // publishing fails.
                setSubmitEnabled(this, false)
                viewModel.publishAppraise(binding.et.text?.toString().orEmpty(), 0, "${ugc.id}")
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the watcher while the binding is still available.
        commentWatcher?.also { 
            binding.et.removeTextChangedListener(it)
            commentWatcher = null
        }
        // Cancels any keyboard translation animation still running from onResume.
        binding.root.animate().cancel()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A blank commentText means no successful publish, or a publish whose data was null or
        // blank.
        if (commentText.isBlank()) {
            EventTracker.trackWithPairs(
                EventCatalog.UGC_COMMENT_PUBLISH,
                "gameid" to ugcId,
                "type" to 0L
            )
        }
        // Posted on every dismissal, whether by the close icon, a swipe, success or the ban
        // callback. The payload is "" unless a publish succeeded.
        setFragmentResult(
            "UgcCommentPublishBottomDialog",
            bundleOf("UgcCommentPublishBottomDialog" to commentText)
        )
        super.onDismiss(dialog)
    }

    private fun onPublishResultChanged(result: DataResult<String>) {
        if (result.isSuccess) {
            showToastRes(R.string.publish_ok_wave)
            // A null result becomes "", which onDismiss treats as no publish. This must be set
            // before dismissing, because onDismiss reads it.
            commentText = result.data ?: ""
            dismissAllowingStateLoss()
        } else {
            showToast(result.message)
            // On failure, only the text decides the button's alpha.
            setSubmitEnabled(this, binding.et.text.isNullOrBlank().not())
        }
    }

    override fun getTheme(): Int = if (isHarmonyOs) {
        R.style.CustomBottomDialog_Input_HarmonyOs
    } else {
        R.style.CustomBottomDialog_Input
    }

    override fun onPause() {
        // Stopping the monitor and clearing the offset returns the sheet to its resting position
        // while the keyboard is hidden.
        KeyboardHeightMonitor.stopMonitoring(requireActivity())
        if (isHarmonyOs) {
            binding.root.setPaddingsPartial(bottom = 0)
        } else {
            binding.root.translationY = 0f
        }
        binding.et.hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Example with 60px for marginDp20 and an 800px keyboard: translationY becomes -740. On
        // HarmonyOS with MIUI and 69px for marginDp23, the bottom padding becomes 731. A keyboard
        // smaller than the margin gives 0.
        KeyboardHeightMonitor.startMonitoring(requireActivity()) { keyboardHeight ->
            if (isHarmonyOs) {
                val isMIUI = PackageUtils.isMiui()
                binding.root.setPaddingsPartial(
                    bottom = (keyboardHeight - if (isMIUI) marginDp23 else marginDp43).coerceAtLeast(0)
                )
            } else {
                binding.root.animate()
                    .translationY(-(keyboardHeight - marginDp20).coerceAtLeast(0).toFloat())
                    .setDuration(100L)
                    .start()
            }
        }
    }
}
