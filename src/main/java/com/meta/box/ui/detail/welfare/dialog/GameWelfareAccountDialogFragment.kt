/*
 * A centered dialog that asks the user to complete their account before claiming a game welfare
 * item, reading its game, welfare and category data from navigation arguments. Each of its two
 * buttons first logs a welfare click event with an action string ("close" or "to_perfect") and
 * then dismisses the dialog. The complete-account button also opens account settings afterward,
 * tagged with the game-detail welfare login source.
 */
package com.meta.box.ui.detail.welfare.dialog

import android.content.Context
import android.view.Gravity
import androidx.navigation.fragment.navArgs
import com.google.gson.internal.MainJumpHelper
import com.meta.box.R
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.welfare.ActType
import app.viewbinding.AccountCompleteBinding as DialogGameWelfareAccountBinding
import com.meta.box.util.extension.setClickListener
import app.navigation.LoginNav
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import app.welfare.args.GameWelfareAccountDialogFragmentArgs

/**
 * @Description 游戏-福利-完善账号
 */
class GameWelfareAccountDialogFragment : BaseDialogFragment() {

    /**
     * The dialog layout is inflated without a parent and then bound, so the binding owns a
     * detached view tree.
     */
    override val binding: DialogGameWelfareAccountBinding by FragmentViewBindingProperty(this) {
        DialogGameWelfareAccountBinding.bind(
            layoutInflater.inflate(R.layout.dialog_game_welfare_account, null, false)
        )
    }

    /**
     * Arguments are read lazily on first access, which happens inside the click handlers, so the
     * fragment must be opened with these navigation arguments or that access throws.
     */
    private val args by navArgs<GameWelfareAccountDialogFragmentArgs>()

    override fun bindViews() {
        binding.ivClose.setClickListener {
            MainJumpHelper.trackWelfareClick(
                args.metaAppInfoEntity.id,
                args.metaAppInfoEntity.packageName,
                args.count,
                when (args.welfareInfo.actType) {
                    // The act type becomes a numeric code string for tracking: coupon is "1",
                    // cdkey is "2", link is "3" and any other value is "0". For example, a link
                    // welfare logs "3".
                    ActType.COUPON.actType -> "1"
                    ActType.CDKEY.actType -> "2"
                    ActType.LINK.actType -> "3"
                    else -> "0"
                },
                args.welfareInfo.activityId,
                args.welfareInfo.name,
                "close",
                args.categoryId
            )
            // Allowing state loss lets the dismissal go through even after the fragment's state
            // has been saved.
            dismissAllowingStateLoss()
        }

        binding.tvCompleteAccount.setClickListener {
            MainJumpHelper.trackWelfareClick(
                args.metaAppInfoEntity.id,
                args.metaAppInfoEntity.packageName,
                args.count,
                when (args.welfareInfo.actType) {
                    ActType.COUPON.actType -> "1"
                    ActType.CDKEY.actType -> "2"
                    ActType.LINK.actType -> "3"
                    else -> "0"
                },
                args.welfareInfo.activityId,
                args.welfareInfo.name,
                "to_perfect",
                args.categoryId
            )
            // The dialog is dismissed before account settings open, and this fragment is still
            // passed as the navigation origin.
            dismissAllowingStateLoss()
            LoginNav.openAccountSetting(
                this,
                LoginSource.GAME_DETAIL_WELFARE
            )
        }
    }

    override fun onFirstCreated() {
    }

    /**
     * These three hooks all return false, leaving the close and complete buttons to dismiss the
     * dialog.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCancelable2(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getHorizontalMargin(context: Context): Int {
        // A 48 dp horizontal margin, converted to pixels.
        return kotlin.jvm.internal.AppHelpers.dpToPx(48)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
