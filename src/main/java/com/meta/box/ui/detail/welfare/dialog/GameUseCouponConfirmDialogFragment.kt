/*
 * Asks the user to confirm starting a game before a coupon is used and names the game from the
 * navigation arguments. Its start button works like the one in GameCouponGotDialogFragment: when
 * the game is not installed it sends a welfare prompt event with the actType code, then posts an
 * empty result under "KEY_RESULT_START_USE_COUPON" and dismisses. The close button dismisses
 * without a result, and the overrides at the end return false for every cancel check.
 */
package com.meta.box.ui.detail.welfare.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.welfare.args.GameUseCouponConfirmDialogFragmentArgs
import app.ui.base.BaseDialogFragment
import com.google.gson.internal.MainJumpHelper
import com.meta.box.R
import com.meta.box.data.model.welfare.ActType
import com.meta.box.util.extension.setClickListener
import app.viewbinding.DialogGameUseCouponConfirmBinding
import kotlin.jvm.internal.AppHelpers
import app.viewbinding.property.FragmentViewBindingProperty

class GameUseCouponConfirmDialogFragment : BaseDialogFragment() {
    private val args by navArgs<GameUseCouponConfirmDialogFragmentArgs>()

    override val binding by FragmentViewBindingProperty(this) {
        DialogGameUseCouponConfirmBinding.inflate(layoutInflater)
    }

    override fun getGravity() = Gravity.CENTER

    override fun getHorizontalMargin(context: Context): Int = AppHelpers.dpToPx(48)

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        binding.ivClose.setClickListener {
            dismissAllowingStateLoss()
        }
        // The format string gets the game's display name as its only argument.
        binding.descText.text = requireContext().getString(
            R.string.coupon_start_game_desc_format,
            args.metaAppInfoEntity.displayName
        )
        // The label depends on isInstalled, the same flag that decides whether the tracking call
        // below runs.
        val startGameStr = requireContext().getString(
            if (args.isInstalled) {
                R.string.enter_game
            } else {
                R.string.download_game
            }
        )
        binding.tvStartGame.text = startGameStr
        binding.tvStartGame.setClickListener {
            if (!args.isInstalled) {
                MainJumpHelper.trackWelfarePrompt(
                    args.metaAppInfoEntity.id,
                    args.metaAppInfoEntity.packageName,
                    when (args.welfareInfo.actType) {
                        ActType.COUPON.actType -> {
                            "1"
                        }

                        ActType.CDKEY.actType -> {
                            "2"
                        }

                        ActType.LINK.actType -> {
                            "3"
                        }

                        else -> {
                            "0"
                        }
                    },
                    args.welfareInfo.activityId,
                    args.welfareInfo.name,
                    "11",
                    args.categoryId,
                )
            }
            // Posted for both installed and uninstalled games, so the listener on this key always
            // learns that the user chose to continue.
            setFragmentResult("KEY_RESULT_START_USE_COUPON", Bundle())
            dismissAllowingStateLoss()
        }
    }

    override fun isCanceledOnTouchOutside() = false

    override fun isCancelable2() = false

    override fun isCancelable() = false
}
