/*
 * Shows a centered dialog with a version-incompatibility message taken from its arguments. When no
 * message is given, it shows a default string resource instead. Both the close icon and the done
 * button dismiss the dialog.
 */
package com.meta.box.function.metaverse

import android.view.Gravity
import app.viewbinding.DoneDialogBinding as DialogMwVersionCompatibleBinding
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty

/**
 * MW 版本不兼容弹窗
 */
class MwVersionCompatibleDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_MESSAGE = "content_message"
    }

    /**
     * The layout is inflated without a parent and bound through the fragment view-binding
     * delegate.
     */
    override val binding by FragmentViewBindingProperty(this) {
        DialogMwVersionCompatibleBinding.bind(
            layoutInflater.inflate(R.layout.dialog_mw_version_compatible, null, false)
        )
    }
    override fun getGravity(): Int = Gravity.CENTER

    /** 弹窗上显示的提示信息文字 */
    private var contentMessage: String = ""

    override fun onFirstCreated() {}

    override fun bindViews() {
        // A missing arguments bundle and a missing key both give an empty string.
        contentMessage = arguments?.getString(KEY_MESSAGE, "") ?: ""

        // An empty message, for example when no argument was passed, falls back to the default
        // hint.
        binding.tvMessage.text =
            contentMessage.ifEmpty { getString(R.string.mw_version_compatible_def_hint) }

        binding.ivClose.setClickListener {
            // dismissAllowingStateLoss lets the dialog close even after the host state has been
            // saved, without throwing.
            dismissAllowingStateLoss()
        }
        binding.tvDone.setClickListener {
            dismissAllowingStateLoss()
        }
    }
}
