/*
 * Shows a centered dialog that cannot be cancelled, built from a DisasterInfo that the caller must
 * assign before the views are bound. If none is assigned, the dialog dismisses itself. The title
 * and the HTML body come from that info, and every link tapped in the body goes through openLink
 * instead of loading inside the dialog. The right button acts by btnLocateType and the left button
 * by isCloseBtn. Each click logs a DISASTER_DIALOG_CLICK event with a result code before it acts.
 */
package app.editor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.WebNavigator
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.DisasterInfo
import app.viewbinding.DialogDisasterBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.gone
import kotlin.system.exitProcess

class DisasterDialog : BaseDialogFragment() {

    /**
     * Must be set before bindViews runs. Every click listener reads it with !!, so setting it back
     * to null later makes those handlers throw.
     */
    var disasterInfo: DisasterInfo? = null

    companion object {
        /**
         * The link's own isOutside query parameter decides where it opens. Only the exact string
         * "true" sends it to openExternal, so a missing parameter or any other value opens the
         * in-app web page.
         */
        fun openLink(dialog: DisasterDialog, uri: Uri) {
            if (uri.getQueryParameter("isOutside") == "true") {
                dialog.openExternal(uri)
            } else {
                // The page is opened from the parent fragment, so requireParentFragment throws
                // unless this dialog is hosted as a child fragment.
                WebNavigator.openWebPage(
                    dialog.requireParentFragment(),
                    url = uri.toString()
                )
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onFirstCreated() {}

    override fun getHorizontalMargin(context: Context) = kotlin.jvm.internal.AppHelpers.dpToPx(39)

    override fun bindViews() {
        // Returning here, before any binding, keeps every !! below from meeting a null info.
        if (disasterInfo == null) {
            dismissAllowingStateLoss()
            return
        }
        // "type" carries the isCloseBtn value, so show and click events can be grouped by the
        // left-button mode.
        EventTracker.trackWithPairs(EventCatalog.DISASTER_DIALOG_SHOW,
            "type" to disasterInfo!!.isCloseBtn, "id" to disasterInfo!!.id)

        // 页面布局
        binding.titleText.text = disasterInfo!!.title
        binding.webView.loadDataWithBaseURL(null, disasterInfo!!.content,"text/html", "UTF-8", null)
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true for every request stops the WebView from navigating, so the dialog
            // content stays in place while the link opens elsewhere. A request with no URL is
            // consumed and nothing happens.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                request?.url?.let { uri ->
                    openLink(this@DisasterDialog, uri)
                }
                return true
            }
        }
        // The close icon logs result "1", the same code as the right button's dismiss cases.
        binding.ivClose.setClickListener {
            EventTracker.trackWithPairs(EventCatalog.DISASTER_DIALOG_CLICK,
                "type" to disasterInfo!!.isCloseBtn, "id" to disasterInfo!!.id, "result" to "1")
            dismissAllowingStateLoss()
        }
        // 混交的按钮
        binding.btnRight.text = disasterInfo!!.btnContent
        binding.btnRight.setClickListener {
            // Locate types 1 and 2 both log result "3" and both leave the dialog on screen. Type 1
            // follows the link's isOutside parameter, while type 2 always tries an external app
            // first.
            when (disasterInfo!!.btnLocateType) {
                1 -> {
                    EventTracker.trackWithPairs(EventCatalog.DISASTER_DIALOG_CLICK,
                        "type" to disasterInfo!!.isCloseBtn, "id" to disasterInfo!!.id, "result" to "3")
                    openLink(this, Uri.parse(disasterInfo!!.btnLocate))
                }
                2 -> {
                    EventTracker.trackWithPairs(EventCatalog.DISASTER_DIALOG_CLICK,
                        "type" to disasterInfo!!.isCloseBtn, "id" to disasterInfo!!.id, "result" to "3")
                    val uri = Uri.parse(disasterInfo!!.btnLocate)
                    // Ignores isOutside, but openExternal still falls back to the in-app page when
                    // no app can handle the URI.
                    openExternal(uri)
                }
                3 -> {
                    EventTracker.trackWithPairs(EventCatalog.DISASTER_DIALOG_CLICK,
                        "type" to disasterInfo!!.isCloseBtn, "id" to disasterInfo!!.id, "result" to "1")
                    dismissAllowingStateLoss()
                }
                4 -> {
                    EventTracker.trackWithPairs(EventCatalog.DISASTER_DIALOG_CLICK,
                        "type" to disasterInfo!!.isCloseBtn, "id" to disasterInfo!!.id, "result" to "2")
                    // exitProcess ends the process at once, without dismissing the dialog or
                    // finishing activities. The event is logged first because no code after this
                    // call runs.
                    exitProcess(0)
                }
                else -> {
                    // Unknown locate types fall back to a plain dismiss and are logged the same
                    // way as the close icon.
                    EventTracker.trackWithPairs(EventCatalog.DISASTER_DIALOG_CLICK,
                        "type" to disasterInfo!!.isCloseBtn, "id" to disasterInfo!!.id, "result" to "1")
                    dismissAllowingStateLoss()
                }
            }
        }
        // isCloseBtn 1 makes the left button close the dialog. 2 makes it exit the app and also
        // hides the close icon. Other values hide both views and attach no left-button listener
        // here.
        when (disasterInfo!!.isCloseBtn) {
            1 -> {
                binding.btnLeft.setText(R.string.close_dialog)
                binding.btnLeft.setClickListener {
                    EventTracker.trackWithPairs(EventCatalog.DISASTER_DIALOG_CLICK,
                        "type" to disasterInfo!!.isCloseBtn, "id" to disasterInfo!!.id, "result" to "2")
                    dismissAllowingStateLoss()
                }
            }
            2 -> {
                binding.btnLeft.setText(R.string.exit_app)
                // Once the icon is hidden and cancelling is disabled, the dialog can only be left
                // through the exit button or through the right button's locate type.
                binding.ivClose.gone(true)
                binding.btnLeft.setClickListener {
                    EventTracker.trackWithPairs(EventCatalog.DISASTER_DIALOG_CLICK,
                        "type" to disasterInfo!!.isCloseBtn, "id" to disasterInfo!!.id, "result" to "2")
                    exitProcess(0)
                }
            }
            else -> {
                binding.btnLeft.gone(true)
                binding.ivClose.gone(true)
            }
        }
    }

    /**
     * Together with isCanceledOnTouchOutside, this stops back presses and outside taps from
     * closing the dialog, so it closes only through its own controls.
     */
    override fun isCancelable2(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Inflates dialog_disaster with no parent view, and the delegate ties the binding to this
     * fragment.
     */
    override val binding: DialogDisasterBinding by FragmentViewBindingProperty(this) {
        DialogDisasterBinding.bind(layoutInflater.inflate(R.layout.dialog_disaster, null, false))
    }

    fun openExternal(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The intent is checked first, so startActivity is only called when some installed
        // activity resolves ACTION_VIEW for the URI. Otherwise the in-app web page is used.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        } else {
            WebNavigator.openWebPage(
                requireParentFragment(),
                url = uri.toString()
            )
        }
    }
}
