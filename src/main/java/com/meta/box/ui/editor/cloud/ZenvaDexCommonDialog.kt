/*
 * Shows a centered dialog with a game icon whose texts depend on whether type is "delete".
 * newInstance keeps three caller callbacks in fields and puts gameIcon and type into the fragment
 * arguments, which navArgs parses into ZenvaDexCommonDialogArgs. onFirstCreated fills the texts,
 * loads the icon and gives the back icon and both buttons a listener built from this dialog.
 * onDestroyView clears the callbacks.
 */
package com.meta.box.ui.editor.cloud

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.zenvadex.ZenvaDexCancelClickListener
import app.zenvadex.ZenvaDexCommonDialogArgs
import app.zenvadex.ZenvaDexConfirmClickListener
import app.zenvadex.ZenvaDexDismissClickListener
import com.bumptech.glide.Glide
import com.meta.box.R
import app.viewbinding.GameDetailBinding8 as DialogCloudSaveCommonBinding
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.viewbinding.property.FragmentViewBindingProperty

class ZenvaDexCommonDialog : BaseDialogFragment() {

    override val binding: DialogCloudSaveCommonBinding by FragmentViewBindingProperty(this) {
        DialogCloudSaveCommonBinding.inflate(layoutInflater)
    }
    /**
     * This is parsed lazily from the fragment arguments on first access, so it reads whatever
     * bundle newInstance or navigation set.
     */
    private val args: ZenvaDexCommonDialogArgs by navArgs()

    override fun getGravity() = Gravity.CENTER

    override fun getHorizontalMargin(context: Context) = 50.dp

    companion object {
        fun newInstance(
            gameIcon: String,
            type: String,
            onLeftClick: () -> Unit,
            onRightClick: () -> Unit,
            onBackClick: (() -> Unit)?,
        ): ZenvaDexCommonDialog {
            val dialog = ZenvaDexCommonDialog()
            // The callbacks live only in these fields and not in the arguments bundle, so they are
            // not kept when the system recreates the fragment from its arguments.
            dialog.onLeftClick = onLeftClick
            dialog.onRightClick = onRightClick
            dialog.onBackClick = onBackClick
            dialog.arguments = Bundle().apply {
                putString("gameIcon", gameIcon)
                putString("type", type)
            }
            return dialog
        }
    }

    override fun onFirstCreated() {
        with(binding) {
            // With type "delete", the buttons and title use the delete strings and the tip is
            // shown. Any other value gives the upload-new, override and reduplicate strings and
            // hides the tip.
            val isDeleteFile = args.type == "delete"
            tvLeft.text = if (isDeleteFile) getString(R.string.cloud_delete_confirm_upload) else
                getString(R.string.cloud_save_upload_new)
            tvRight.text = if (isDeleteFile) getString(R.string.cloud_delete_confirm) else
                getString(R.string.cloud_save_override)
            tvTitle.text = if (isDeleteFile) getString(R.string.cloud_delete_confirm_title) else
                getString(R.string.cloud_save_reduplicate)
            tvDesc.text = getString(R.string.cloud_delete_confirm_tip)
            tvDesc.isVisible = isDeleteFile
            Glide.with(this@ZenvaDexCommonDialog).load(args.gameIcon)
                .placeholder(R.drawable.placeholder_corner_12).centerCrop()
                .transform(RoundedCornersTransform(12.dp))
                .into(ivGameIcon)

            ivBack.setClickListener(ZenvaDexConfirmClickListener(this@ZenvaDexCommonDialog))
            tvLeft.setClickListener(ZenvaDexCancelClickListener(this@ZenvaDexCommonDialog))
            tvRight.setClickListener(ZenvaDexDismissClickListener(this@ZenvaDexCommonDialog))
        }
    }

    override fun bindViews() {}

    var onLeftClick: (() -> Unit)? = null

    var onRightClick: (() -> Unit)? = null

    var onBackClick: (() -> Unit)? = null

    /**
     * The lambdas are dropped when the view is torn down, so this fragment no longer holds them or
     * anything they capture.
     */
    override fun onDestroyView() {
        onLeftClick = null
        onRightClick = null
        onBackClick = null
        super.onDestroyView()
    }
}
