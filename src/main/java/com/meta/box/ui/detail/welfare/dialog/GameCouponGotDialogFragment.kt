/*
 * Shows a centered dialog for a coupon the user has obtained, filling its texts from the
 * WelfareInfo in the navigation arguments through WelfareAdapter helpers. The start button sends a
 * welfare prompt event when the game is not installed, then posts an empty fragment result under
 * "KEY_RESULT_START_COUPON_GOT" and dismisses, so the listener decides what happens next. The
 * intro link opens a WebActivity with the URL of an H5 page config item. The close button only
 * dismisses and sends no result.
 */
package com.meta.box.ui.detail.welfare.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.welfare.args.GameCouponGotDialogFragmentArgs
import app.ui.base.BaseDialogFragment
import com.google.gson.internal.MainJumpHelper
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.welfare.ActType
import com.meta.box.ui.web.WebActivity
import com.meta.box.util.extension.setClickListener
import app.viewbinding.CouponItemBinding4 as DialogGameCouponGotBinding
import kotlin.jvm.internal.AppHelpers
import org.koin.android.ext.android.inject
import app.viewbinding.property.FragmentViewBindingProperty
import web.nav.WebActivityArgs
import app.welfare.WelfareAdapter

class GameCouponGotDialogFragment : BaseDialogFragment() {

    /**
     * The arguments come from the navigation graph; navArgs throws if the fragment has no
     * arguments when they are first read.
     */
    private val args by navArgs<GameCouponGotDialogFragmentArgs>()

    override val binding by FragmentViewBindingProperty(this) {
        DialogGameCouponGotBinding.inflate(layoutInflater)
    }

    private val interactor: H5PageConfigInteractor by inject()

    override fun getGravity() = Gravity.CENTER

    override fun getHorizontalMargin(context: Context) = AppHelpers.dpToPx(30)

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        binding.deductionText.text = WelfareAdapter.getDeductionText(requireContext(), args.welfareInfo)

        binding.limitText.text = WelfareAdapter.getLimitText(requireContext(), args.welfareInfo)

        binding.welfareTitleText.text = args.welfareInfo.name

        binding.getStatusText.text = WelfareAdapter.getStatusText(args.welfareInfo)

        // Shows an empty string when awardList is null or empty, because getOrNull(0) returns null
        // instead of throwing.
        binding.infoText.text = args.welfareInfo.awardList?.getOrNull(0)?.brieflyDescOne ?: ""

        binding.ivClose.setClickListener {
            // dismissAllowingStateLoss does not throw if the state is already saved; this path
            // sets no fragment result.
            dismissAllowingStateLoss()
        }
        // isInstalled picks this label and also decides below whether MainJumpHelper.trackWelfarePrompt runs.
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
                    "10",
                    args.categoryId,
                )
            }
            // Sent whether or not the game is installed; only a listener registered for this exact
            // key in the same FragmentManager receives it, and the Bundle carries no data.
            setFragmentResult("KEY_RESULT_START_COUPON_GOT", Bundle())
            dismissAllowingStateLoss()
        }

        binding.tvCouponIntro.setClickListener {
            EventTracker.trackEvent(EventCatalog.COUPON_INTRO_CLICK)
            // config item 80 holds the coupon introduction page
            val url = interactor.getItem(80L).url
            // Starts the page from the host activity, not through navigation, with a white status
            // bar and the coupon-use-introduction string as the visible title.
            requireActivity().startActivity(
                Intent(requireActivity(), WebActivity::class.java).apply {
                    putExtras(
                        WebActivityArgs(
                            url,
                            statusBarColor = "#FFFFFF",
                            requireContext().getString(R.string.coupon_use_introduction),
                            showTitle = true
                        ).toBundle()
                    )
                }
            )

        }
    }

    /**
     * Each of these three overrides returns false, which leaves the close and start buttons as the
     * dialog's own ways to dismiss.
     */
    override fun isCanceledOnTouchOutside() = false

    override fun isCancelable2() = false

    override fun isCancelable() = false

}
