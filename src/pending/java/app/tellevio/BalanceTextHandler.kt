/*
 * Observer that logs a balance string, builds it into a styled span with the currency label and
 * sets that span on both header balance views.
 */
package app.tellevio

import androidx.core.content.ContextCompat
import logging.Logger2
import app.util6.SpannableHelper
import com.meta.box.R
import com.meta.box.ui.community.homepage.TelleVioFragment

class BalanceTextHandler(
    private val fragment: TelleVioFragment
) : Function1<String?, Unit> {
    override fun invoke(str: String?) {
        Logger2.log("ad_lock 余额%s", str)
        val builder = SpannableHelper().apply {
            // A null balance is shown as 0.
            appendText(str ?: "0")
            appendColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_ff7210))
            appendText(" ")
            appendText(fragment.getString(R.string.pay_pay_lecoin))
            appendColor(ContextCompat.getColor(fragment.requireContext(), R.color.black_60))
        }.spannable
        // The same spannable instance is assigned to both the primary and the secondary view.
        fragment.binding.header.tvBalance.text = builder
        fragment.binding.header.tvBalanceSecondary.text = builder
    }
}
