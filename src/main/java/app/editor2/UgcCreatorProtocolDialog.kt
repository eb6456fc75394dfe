/*
 * Shows a protocol web page in a centered dialog and reports the user's choice to the calling
 * editor fragment as a fragment result. showIfEnabled decides whether to show the dialog at all,
 * registers the result listener on the owner's child fragment manager, and then shows the dialog
 * under the same key. bindViews wires the buttons and builds the web view, whose client either
 * hides the loading view or shows the failure state. Agreeing requires the checkbox to be ticked;
 * otherwise a shared shake animation plays.
 */
package app.editor2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.kv.MetaKVStore
import app.ui.WebViewScrollHeightCallback
import app.ui.base.BaseDialogFragment
import kotlin.jvm.internal.CommonUtils
import app.util6.WebViewUtils
import app.viewbinding.ProtocolDialogBinding
import app.viewbinding.property.FragmentViewBindingProperty
import app.webview.ErrorTrackingWebViewClient
import app.webview.WebViewConfigurator
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.view.LoadingView
import com.meta.box.ui.view.VerticalScrollbarWebView
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

class UgcCreatorProtocolDialog : BaseDialogFragment() {

    /**
     * Inflated through the property delegate; PopAnimationListener and CompoundCheckListener also
     * read it.
     */
    override val binding by FragmentViewBindingProperty(this) {
        ProtocolDialogBinding.inflate(layoutInflater)
    }

    /**
     * Kept so the retry listener and onDestroyView can reach the web view; it is null until
     * bindViews finishes and after teardown.
     */
    private var webView: VerticalScrollbarWebView? = null
    /**
     * True while the shake animation runs; only PopAnimationListener changes it.
     */
    var agreeAnimating = false

    private val interactor by inject<H5PageConfigInteractor>()

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowWidth(context: Context): Int = calculateWidth(context, 327F, 24F)

    override fun onFirstCreated() = Unit

    override fun bindViews() {
        binding.loadingView.showLoading(false)
        // A retry reloads the same configured page.
        binding.loadingView.setNetErrorClickListener {
            binding.loadingView.showLoading(false)
            webView?.loadUrl(interactor.getItem(92L).url)
        }
        binding.closeIcon.setOnClickListener {
            dismissWithResult(RESULT_CANCEL)
        }
        binding.agreeText.setClickListener {
            if (binding.protocolCheckBox.isChecked) {
                // Clearing this stored flag makes later showIfEnabled calls report RESULT_NOT_SHOW
                // without showing the dialog.
                GlobalContext.get().get<MetaKVStore>().localSettingsStore.needUgcCreatorProtocol = false
                dismissWithResult(RESULT_AGREED)
            } else {
                // 提示
                if (!agreeAnimating) {
                    // Skipped while a shake is running, so repeated taps do not restart it.
                    binding.protocolText.startAnimation(shakeAnimation)
                    binding.protocolCheckBox.startAnimation(shakeAnimation)
                }
            }
        }
        binding.protocolPopText.setOnClickListener {
            binding.protocolPopText.setVisibilityAnimatedPartial(false)
            // Dismissing the hint also leaves the box unchecked.
            binding.protocolCheckBox.isChecked = false
        }
        binding.protocolCheckBox.setOnCheckedChangeListener(CompoundCheckListener(this, 0))
        val view = VerticalScrollbarWebView(requireContext())
        view.overScrollMode = View.OVER_SCROLL_NEVER
        binding.webContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The first callback argument tells whether the page loaded; if the webView field is still
        // null when the callback fires, nothing happens.
        view.webViewClient = ErrorTrackingWebViewClient { loaded, _ ->
            webView?.let {
                if (loaded) {
                    binding.loadingView.hide()
                    // Measure the page height so the custom scrollbar can be sized
                    if (it.overlayView != null) {
                        // runCatching discards any failure from evaluating the script.
                        runCatching {
                            it.evaluateJavascript(
                                "document.documentElement.scrollHeight",
                                WebViewScrollHeightCallback(it) as android.webkit.ValueCallback<String>
                            )
                        }
                    }
                } else {
                    LoadingView.showLoadingFailed(binding.loadingView)
                    // On failure, the custom scrollbar is hidden as well as the failed state being
                    // shown.
                    binding.scrollbarView.gone(true)
                }
            }
        }
        WebViewConfigurator.configure(view, 75)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        view.bindScrollbar(binding.scrollbarView, CommonUtils.dpToPx(56))
        view.loadUrl(interactor.getItem(92L).url)
        // Stored last, after the page load has started.
        webView = view
    }

    /**
     * Created once on first use and shared by both shaken views; it moves from 0 to 10 along x,
     * oscillating through 5 cycles in 1000 ms, so each cycle lasts 200 ms.
     */
    val shakeAnimation by lazy {
        TranslateAnimation(0F, 10F, 0F, 0F).apply {
            interpolator = CycleInterpolator(5F)
            duration = 1000L
            setAnimationListener(PopAnimationListener(this@UgcCreatorProtocolDialog))
        }
    }

    class CompoundCheckListener(
        private val holder: UgcCreatorProtocolDialog
    ) : CompoundButton.OnCheckedChangeListener {
        /**
         * Ticking the box hides the hint; unticking it leaves the hint as it is.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                holder.binding.protocolPopText.setVisibilityAnimatedPartial(false)
            }
        }
    }

    fun dismissWithResult(result: Int) {
        // The result is posted before dismissing, so the owner's listener receives it.
        setResult(result)
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel, such as a back press, reports RESULT_CANCEL.
        setResult(RESULT_CANCEL)
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        webView?.let {
            // Resets the web view before the view hierarchy goes away; clearing the field keeps
            // later callbacks from touching it.
            WebViewUtils.resetWebView(it)
            webView = null
        }
        super.onDestroyView()
    }

    companion object Launcher {

        private const val RESULT_KEY = "UgcCreatorProtocolDialog"
        private const val RESULT_CANCEL = 0
        private const val RESULT_AGREED = 1
        private const val RESULT_NOT_SHOW = 2

        /**
         * @param callback 结果回调 [RESULT_AGREED] 或 [RESULT_CANCEL] 或 [RESULT_NOT_SHOW]
         */
        fun showIfEnabled(
            owner: BaseEditorFragment,
            callback: (Int) -> Unit
        ) {
            // Either a disabled toggle or a stored flag of false returns RESULT_NOT_SHOW at once,
            // before any event is tracked.
            if (!PandoraToggle.isUgcCreatorProtocolOpen ||
                !GlobalContext.get().get<MetaKVStore>().localSettingsStore.needUgcCreatorProtocol
            ) {
                callback.invoke(RESULT_NOT_SHOW)
                return
            }
            EventTracker.trackWithPairs(
                EventCatalog.UGC_CREATOR_PROTOCOL_SHOW,
                "type" to 1L
            )
            // Registered with owner as the lifecycle owner before the dialog is shown, so a result
            // posted under RESULT_KEY reaches this listener.
            owner.childFragmentManager.setFragmentResultListener(
                RESULT_KEY,
                owner,
                app.editor2.CallbackResultListener(owner, callback)
            )
            UgcCreatorProtocolDialog().show(owner.childFragmentManager, RESULT_KEY)
        }
    }

    private fun setResult(result: Int) {
        // The result code is stored in the bundle under the same key that serves as the request
        // key.
        setFragmentResult(RESULT_KEY, Bundle().apply { putInt(RESULT_KEY, result) })
    }
}
