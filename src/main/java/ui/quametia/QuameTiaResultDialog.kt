/*
 * Result page for an in-game purchase. initView connects the close and enter buttons and caches
 * the two text views. onPageShown reads the result flag and product name from the
 * "_GAME_PAGE_DATA_" page parameter map and fills those views. Either button logs the result
 * through reportResult and then dismisses the page.
 */
package ui.quametia

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import ui.page.BasePage

class QuameTiaResultDialog(val metaApp: Application) : BasePage() {

    var paymentSuccess: Boolean? = false
    var productName: String? = null
    var productNameView: TextView? = null
    var payResultView: TextView? = null

    override fun onPageShown() {
        @Suppress("UNCHECKED_CAST")
        val pageData = getParamOrDefault(HashMap<String, Any?>(), "_GAME_PAGE_DATA_") as HashMap<String, Any?>
        // A missing or null "result" counts as a failed payment.
        paymentSuccess = pageData["result"] as Boolean? ?: false
        productName = pageData["productName"] as String?
        productNameView?.text = productName
        // The flag is a nullable Boolean, so it is compared to true explicitly.
        if (paymentSuccess == true) {
            payResultView?.text = metaApp.getString(R.string.internal_purchase_success)
        } else {
            payResultView?.text = metaApp.getString(R.string.internal_purchase_failed)
        }
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.cancel_button).setClickListener {
            reportResult("close")
            dismiss()
        }
        // This lookup is nullable, so a layout without this view gets no enter listener.
        view.findViewById<TextView?>(R.id.tv_internal_result)?.setClickListener {
            reportResult("enter")
            dismiss()
        }
        productNameView = view.findViewById(R.id.tv_product_name)
        payResultView = view.findViewById(R.id.tv_pay_result)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_internal_purchase_result
    }

    override fun getLandscapeLayoutId(): Int {
        return R.layout.view_internal_purchase_result_land
    }

    /**
     * Builds a result event. For example, a failed purchase closed by the user gives
     * result=failure, button_click=close, game_pkg from the activity (empty when there is none)
     * and failure_reason set to the product name. A null flag reports failure but adds no
     * failure_reason.
     */
    fun reportResult(buttonClick: String) {
        val pairs = mutableListOf<Pair<String, String>>()
        val result = if (paymentSuccess == true) "success" else "failure"
        pairs.add("result" to result)
        pairs.add("button_click" to buttonClick)
        val pkg = getActivity2()?.packageName.orEmpty()
        pairs.add("game_pkg" to pkg)
        val map = hashMapOf(*pairs.toTypedArray())
        if (paymentSuccess == false) {
            map["failure_reason"] = productName.orEmpty()
        }
        EventTracker.trackWithMap(EventCatalog.EVENT_INTERNAL_PURCHASE_RESULT_CLICK, map)
    }

    /**
     * The page fills its parent's width.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
