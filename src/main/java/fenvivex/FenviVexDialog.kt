/*
 * Shows a payment page that displays a balance and a payment amount read from page parameters.
 * initView finds the views and wires both buttons, and onPageShown fills the two text fields. The
 * lateinit fields assume initView runs before onPageShown.
 */
package fenvivex

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meta.box.R
import com.meta.box.ui.fennovio.PayPageCallback
import com.meta.box.util.extension.setClickListener
import ui.page.BasePage

class FenviVexDialog(
    private val app: Application,
    private val payListener: PayPageCallback
) : BasePage() {

    /**
     * Assigned in initView; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvAmount: TextView
    private lateinit var tvBalance: TextView

    override fun onPageShown() {
        @Suppress("UNCHECKED_CAST")
        val data = getParamOrDefault(hashMapOf<String, Any>(), "_GAME_PAGE_DATA_") as HashMap<String, Any?>
        // A missing or null entry shows 0. A value stored as another type, such as Int, fails the
        // Long cast. For example, 1500L is formatted as "1500".
        val balance = data["balance"] as Long? ?: 0L
        tvBalance.text = app.getString(R.string.pay_lecoin_balance, balance.toString())

        val payAmount = data["pay_amount"] as Long? ?: 0L
        tvAmount.text = app.getString(R.string.pay_pay_lecoin_amount, payAmount.toString())
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.cancel_button).setClickListener {
            // Only dismisses the page; payListener is not called.
            dismiss()
        }
        view.findViewById<View>(R.id.tv_lecoin_pay_sure).setClickListener {
            dismiss()
            payListener.onPayPageCancelled()
        }
        tvBalance = view.findViewById(R.id.tv_pay_balance)
        tvAmount = view.findViewById(R.id.tv_lecoin_amount)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_lecoin_pay
    }

    override fun getLandscapeLayoutId(): Int {
        return R.layout.view_lecoin_pay_land
    }

    /**
     * MATCH_PARENT makes the page fill its parent's width.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
