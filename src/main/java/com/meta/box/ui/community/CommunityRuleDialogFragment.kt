/*
 * Shows a centred dialog saying the user is barred from posting until a given time, with that time
 * rendered as date, day-period word and clock time. onCreate reads the "time" entry from the
 * arguments bundle, and bindViews formats it into the message. One button closes the dialog
 * through the navigation back stack and then opens the community rules web page; the other simply
 * dismisses the dialog.
 */
package com.meta.box.ui.community

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import app.community.CommunityRuleDialogFragmentArgs
import app.viewbinding.MoreTextDialogBinding
import app.navigation.WebNavigator
import app.util6.TimeFormatter
import app.viewbinding.property.FragmentViewBindingProperty
import java.text.SimpleDateFormat
import java.util.Date

class CommunityRuleDialogFragment : BaseDialogFragment() {

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindViews() {
        // Requires an arguments bundle: without one args is null and time!! throws. A bundle with
        // no "time" key gives 0.
        val time = args?.time
        val dataStr: String = SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(Date(time!!))
        // getDayPeriod result 1 picks the morning word, 2 the noon word, and anything else the
        // night word.
        val periodStr: String = when (TimeFormatter.getDayPeriod(time)) {
            1 -> {
                getString(R.string.rc_morning_format)
            }

            2 -> {
                getString(R.string.rc_noon_format)
            }

            else -> {
                getString(R.string.rc_night_format)
            }
        }
        // The pattern always ends in "HH:mm", so the last five characters are the clock time. For
        // a string ending " 08:30", timeStr is "08:30" and dataStr2 keeps everything up to and
        // including the space, so the period word sits between the date and the time.
        val timeStr: String = dataStr.substring(dataStr.length - 5)
        val dataStr2: String = dataStr.substring(0, dataStr.length - 5)
        val richContent: String = "$dataStr2$periodStr$timeStr"

        binding.tvContent.text = getString(R.string.forbid_content, richContent)
        binding.tvMore.setClickListener {
            // The dialog is popped from the nav back stack before the rules page is opened.
            findNavController().popBackStack()
            WebNavigator.openWebPage(
                this@CommunityRuleDialogFragment,
                getString(R.string.community_rules),
                "https://webcdn.example/app/useragreement/shequ/bbs.html"
            )
        }
        binding.tvCancel.setClickListener {
            dismissAllowingStateLoss()
        }

    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onFirstCreated() {
    }

    /**
     * Converts 48dp to pixels with rounding; at density 3.0 this is 144.5, truncated to 144.
     */
    override fun getHorizontalMargin(context: Context): Int {
        // 48dp
        return (context.resources.displayMetrics.density * 48.0f + 0.5f).toInt()
    }

    private var args: CommunityRuleDialogFragmentArgs? = null

    override val binding: MoreTextDialogBinding by FragmentViewBindingProperty(this) {
        MoreTextDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_edit_forbid, null, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val safeVariable: Bundle? = arguments
        // Rebuilds the args from the bundle by hand, and only "time" is read.
        fun Bundle.toCommunityRuleDialogFragmentArgs(): CommunityRuleDialogFragmentArgs? {
            this.classLoader = CommunityRuleDialogFragmentArgs::class.java.classLoader
            val time = if (this.containsKey("time")) this.getLong("time") else 0L

            return CommunityRuleDialogFragmentArgs(
                time
                )

        }
        this.args = if (safeVariable != null) safeVariable.toCommunityRuleDialogFragmentArgs() else null
    }
}
