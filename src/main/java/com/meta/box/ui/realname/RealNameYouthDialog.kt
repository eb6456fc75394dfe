/*
 * Shows a centred dialog for a user whose identity details are those of a minor. Its body lists a
 * play-time section and a recharge section; each has a small icon, an orange heading, a
 * RealNameTipSpan marker line and a message taken from RealNameConfig, with built-in text when
 * that message is null. The right button logs a confirm event, runs the callback and dismisses.
 * The left button logs a cancel event and dismisses without running the callback. A detail line
 * ends in blue text that carries a RealNameDetailSpan. showDialog is the guarded way to open it in
 * a fragment's child manager.
 */
package com.meta.box.ui.realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.util.extension.setClickListener
import app.viewbinding.DialogRealNameYouthBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.util.extension.dp
import org.koin.core.context.GlobalContext
import realname.RealNameDetailSpan
import span.RealNameTipSpan
import app.util6.RoundedImageSpan

class RealNameYouthDialog(
    private val content: RealNameConfig, private val callback: () -> Unit
) : BaseDialogFragment() {

    /**
     * Koin injects this lazily, so it is only resolved if something reads the property.
     */
    val h5PageConfigInteractor: H5PageConfigInteractor by GlobalContext.get().inject()

    override val binding by FragmentViewBindingProperty(this) {
        DialogRealNameYouthBinding.bind(
            layoutInflater.inflate(R.layout.dialog_real_name_youth, null, false)
        )
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindViews() {
        val ivDialogTitle = binding.ivDialogTitle
        ivDialogTitle.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_quit_game)
        )
        val tvDialogTip = binding.tvDialogTip

        tvDialogTip.text = "您填写的身份信息是未成年人根据相关规定"
        val builder = SpannableStringBuilder().apply {
            append("\n")
            // The var is reused for the recharge icon further down.
            var drawable = ContextCompat.getDrawable(
                requireContext(), R.drawable.icon_real_name_time_tip
            )
            // If the drawable cannot be loaded, neither the icon nor its placeholder space is
            // added, but the heading that follows still is.
            drawable?.run {
                // Bounds must be set before the drawable goes into an image span; here it is 10dp
                // square.
                setBounds(0, 0, 10.dp, 10.dp)
                val span = RoundedImageSpan(this, 4.dp)
                append(" ")
                // The image span covers only the single space just appended, so the icon replaces
                // that one character.
                setSpan(span, length - 1, length, 1)
            }
            // append returns the same builder, so length here already includes the new heading;
            // length - 4 to length covers exactly its four characters.
            append("时间限制").setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_FF7210
                    )
                ), length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append("\n")
            // A one-character space carries the RealNameTipSpan, which gives the section its
            // marker line.
            append(" ").setSpan(RealNameTipSpan(), length - 1, length, Spannable.SPAN_MARK_MARK)
            append("\n")
            // A null durationMessage falls back to the built-in play-time text.
            append(
                content.durationMessage
                    ?: "周五、周六、周日和法定节假日每日20时至21时向未成年人提供1小时游戏服务"
            )

            append("\n")
            append("\n")
            // The second section repeats the first section's steps with the recharge icon and
            // heading.
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_real_name_pay_tip)
            drawable?.run {
                setBounds(0, 0, 10.dp, 10.dp)
                val span = RoundedImageSpan(this, 4.dp)
                append(" ")
                setSpan(span, length - 1, length, 1)
            }
            append("充值限额").setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_FF7210
                    )
                ), length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append("\n")
            append(" ").setSpan(RealNameTipSpan(), length - 1, length, Spannable.SPAN_MARK_MARK)
            append("\n")
            // A null rechargeMessage falls back to a two-line built-in text with one line per age
            // band.
            append(
                content.rechargeMessage ?: """8-15  周岁单次充值限额 50 元，每月限额 200 元
16-17 周岁单次充值限额 100 元，每月限额 400 元"""
            )
        }
        binding.tvDialogContent.text = builder

        // The callback runs before the dismiss, so the caller acts while the dialog is still
        // attached.
        binding.btnRight.setClickListener {
            EventTracker.trackEvent(EventCatalog.REAL_NAME_YOUTH_CONFIRM_CLICK)
            callback()
            dismissAllowingStateLoss()
        }
        binding.btnLeft.setClickListener {
            EventTracker.trackEvent(EventCatalog.REAL_NAME_YOUTH_CANCEL_CLICK)
            dismissAllowingStateLoss()
        }

        binding.tvDialogDetail.apply {
            // LinkMovementMethod is needed for a clickable span in this text to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            val prefixText =
                requireContext().resources?.getString(R.string.real_name_show_detail) ?: ""
            val rettrieveContent =
                SpannableStringBuilder(prefixText).apply {
                    append(requireContext().resources?.getString(R.string.real_name_dialog_notice))
                    // Both spans start at prefixText.length, so only the appended notice is blue
                    // and clickable: a 4-character prefix and a 6-character notice give spans over
                    // 4 to 10.
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_0083FA
                            )
                        ),
                        prefixText.length,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        RealNameDetailSpan(this@RealNameYouthDialog),
                        prefixText.length,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            text = rettrieveContent
        }
    }

    override fun onFirstCreated() {

    }

    /**
     * The show event is logged after super.show, on every show, including calls that do not come
     * through showDialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        EventTracker.trackEvent(EventCatalog.REAL_NAME_YOUTH_SHOW)

    }

    companion object {
        fun showDialog(
            fragment: Fragment, content: RealNameConfig, callback: () -> Unit
        ) {
            // With no activity, a finishing activity or a detached fragment, the method returns
            // without showing anything, and the callback is never run.
            val activity = fragment.activity ?: return
            if (activity.isFinishing) {
                return
            }
            if (fragment.isDetached) {
                return
            }
            RealNameYouthDialog(content, callback).show(
                fragment.childFragmentManager, "realNameYouth"
            )
        }
    }
}
