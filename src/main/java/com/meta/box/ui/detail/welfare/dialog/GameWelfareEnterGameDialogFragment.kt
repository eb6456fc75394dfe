/*
 * Shows a centered dialog with a welfare code from the navigation arguments, copies that code to
 * the clipboard when the dialog opens and again on the copy button, and offers one main button.
 * The main button reports an event through trackWelfarePrompt only when the game is not installed,
 * then posts the "KEY_RESULT_START_ENTER" fragment result and dismisses. The dialog can be closed
 * only by the close icon or by that button.
 */
package com.meta.box.ui.detail.welfare.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import app.welfare.args.GameWelfareEnterGameDialogFragmentArgs
import com.meta.box.R
import com.meta.box.data.model.welfare.ActType
import app.viewbinding.ActivationCodeBinding as DialogGameWelfareEnterGameBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.showToastRes
import kotlinx.coroutines.delay

class GameWelfareEnterGameDialogFragment : BaseDialogFragment() {


    /**
     * Supplies welfareInfo, metaAppInfoEntity, isInstalled and categoryId; every handler below
     * reads them.
     */
    private val args: GameWelfareEnterGameDialogFragmentArgs by navArgs()


    override val binding by FragmentViewBindingProperty(this) {
        DialogGameWelfareEnterGameBinding.bind(
            layoutInflater.inflate(R.layout.dialog_game_welfare_enter_game, null, false)
        )
    }

    override fun getBinding2(): DialogGameWelfareEnterGameBinding {
        return binding
    }


    /**
     * Together with the two overrides below, this stops the back key and outside touches from
     * closing the dialog.
     */
    override fun isCancelable(): Boolean {
        return false
    }
    override fun isCancelable2(): Boolean {
        return false
    }
    /**
     * Keeps a 48 dp margin on each side of the centered dialog.
     */
    override fun getHorizontalMargin(context: Context) = kotlin.jvm.internal.AppHelpers.dpToPx(48)
    override fun getGravity() = Gravity.CENTER
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
    override fun onFirstCreated() {
    }

    override fun bindViews() {
        // A null goodsValue becomes an empty string, so the text view and the clipboard never get
        // null.
        val cdKey = args.welfareInfo.goodsValue ?: ""
        binding.ivClose.setClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvActivationCode.setText(cdKey)
        binding.tvCopy.setClickListener {
            val myClip: ClipData = ClipData.newPlainText("", cdKey)
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(myClip)
            showToastRes(R.string.cd_key_copied)
        }
        binding.tvEnterGame.setClickListener {
            // Tracking runs only for a game that is not installed; the result is posted in both
            // cases.
            if (!args.isInstalled){
                val actType = args.welfareInfo.actType
                com.google.gson.internal.MainJumpHelper.trackWelfarePrompt(args.metaAppInfoEntity.id,args.metaAppInfoEntity.packageName,
                    when(actType){
                        ActType.COUPON.actType -> "1"
                        ActType.CDKEY.actType -> "2"
                        ActType.LINK.actType -> "3"
                        else -> "0"
                    },
                    args.welfareInfo.activityId,args.welfareInfo.name,
                    "21",args.categoryId)
            }
            // The empty Bundle carries no data, so the listener reacts to the key alone; the
            // result is posted before the dismiss.
            setFragmentResult("KEY_RESULT_START_ENTER", Bundle())
            dismissAllowingStateLoss()

        }
        // The same isInstalled flag that gates tracking picks the label, so an installed game
        // reads enter_game and any other reads download_game.
        binding.tvEnterGame.text = requireContext().getString(if (args.isInstalled) R.string.enter_game else  R.string.download_game)
        // Copy the code as soon as the dialog is shown, then tell the user after a short delay
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val myClip: ClipData = ClipData.newPlainText("", cdKey)
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(myClip)
            delay(200)
            showToastRes(R.string.cd_key_copied)
        }
    }
}
