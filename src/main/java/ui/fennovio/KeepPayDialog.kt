/*
 * Page shown to confirm leaving a payment, with portrait and landscape layouts. Showing the page
 * and tapping either button each log an EventTracker event. Cancel dismisses and then calls
 * payDialogHelper.onPayPageClosed, while keep-pay only dismisses.
 */
package ui.fennovio

import android.view.View
import android.widget.LinearLayout
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.fennovio.PayPageCallback
import com.meta.box.util.extension.setClickListener
import ui.page.BasePage

class KeepPayDialog(
    private val width: Int?,
    private val height: Int?,
    private val payDialogHelper: PayPageCallback
) : BasePage() {

    override fun getLayoutId(): Int {
        return R.layout.view_keep_pay
    }

    override fun getLandscapeLayoutId(): Int {
        return R.layout.view_keep_pay_land
    }

    /**
     * Returns -1 regardless of the width passed to the constructor.
     */
    override fun getWidth(): Int {
        return -1
    }

    override fun onPageShown() {
        EventTracker.trackEvent(EventCatalog.EVENT_KEEP_PAY_SHOW)
    }

    override fun initView(rootView: View) {
        // 自适应弹窗宽高
        val dl = rootView.findViewById<LinearLayout>(R.id.ll_dialog_main)
        // The main container is resized only when both width and height are non-null; otherwise
        // the layout's own sizes stay.
        width?.run {
            height?.run {
                dl.layoutParams.width = width
                dl.layoutParams.height = height
            }
        }
        val cancelButton = rootView.findViewById<View>(R.id.cancel_button)
        cancelButton.setClickListener {
            EventTracker.trackEvent(EventCatalog.EVENT_KEEP_PAY_CANCEL_CLICK)
            dismiss()
            payDialogHelper.onPayPageClosed()
        }

        val keepPay = rootView.findViewById<View>(R.id.tv_keep_pay)
        keepPay.setClickListener {
            EventTracker.trackEvent(EventCatalog.EVENT_KEEP_PAY_CONTINUE_CLICK)
            dismiss()
        }
    }

}
