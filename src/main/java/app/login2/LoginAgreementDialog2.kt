/*
 * Base fragment for login screens that need the user to accept agreements. It builds clickable
 * agreement text for the user, privacy and children's protocols, plus a carrier's one-key protocol
 * when there is one. It keeps separate ticked states for one-key and normal login, and
 * updateAgreementText swaps the text and checkbox between them. shakeAgreement shows a hint and
 * shakes the line. navigateToAgreement opens the agreement dialog, whose fragment result, keyed by
 * requestKey, resumes initialisation. Ticked states survive recreation through the saved-state
 * bundle.
 */
package app.login2

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import androidx.annotation.CallSuper
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.aboutus.ClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import compliance.MarketingHelper
import app.navigation.WebNavigator
import app.ui.base.BaseFragment
import app.util6.SpannableHelper
import app.viewbinding.PrivacyDialogBinding
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.OneKeyLoginInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrInvisible
import org.koin.android.ext.android.get
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope

/**
 * 登录协议抽象基类，定义政策框抖动、协议文案构建与协议点击回调相关能力
 */
abstract class LoginAgreementDialog2 : BaseFragment() {

    /**
     * Resolved from Koin on first use; it supplies the H5 page entries behind the protocol links.
     */
    private val accountInteractor: Lazy<H5PageConfigInteractor> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        
        get<H5PageConfigInteractor>()
    }

    /**
     * Read by AgreementCheckedChangeListener: when true, ticking the box cancels the running
     * shake.
     */
    var shaking = false

    /**
     * Ticked state applied whenever the one-key agreement text is shown; it is saved and restored
     * across recreation.
     */
    var oneKeyChecked = false


    var normalChecked = false

    
    var oneKeyAgreementText: SpannableStringBuilder? = null

    
    var normalAgreementText: SpannableStringBuilder? = null

    /**
     * Raised just before a programmatic checkbox change so the check listener skips the click
     * event; the listener clears it.
     */
    var skipCheckCallback = false


    /**
     * Moves the agreement line from 0 to 10 px horizontally. CycleInterpolator(5) turns the 1000
     * ms run into five back-and-forth cycles of about 200 ms each.
     */
    val shakeAnimation: Lazy<Animation> =
        lazy {
        
        val animation = TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f)
        animation.interpolator = CycleInterpolator(5.0f)
        animation.duration = 1000
        animation.setAnimationListener(PrivacyPopAnimationListener(this))
        animation
    }

    @CallSuper
    override fun initView() {
        // When the agreement dialog posts a result under requestKey, initialisation continues in a
        // coroutine that runs only while the view is resumed.
        setFragmentResultListener(requestKey()) { _, _ ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed(PrivacyInitContinuation(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    open fun oneKeyLoginInfo(): OneKeyLoginInfo? {
        return null
    }

    /**
     * Builds the text in a fixed order: lead-in, then each bracketed protocol name followed by its
     * clickable span, separated by the "and" string. Every click logs PROTOCOL_LINK_CLICK with a
     * type from 1 to 4 before opening the page.
     */
    fun buildAgreementText(
       oneKey: OneKeyLoginInfo?
    ): SpannableStringBuilder {
        val spanBuilder: SpannableHelper = SpannableHelper()
        spanBuilder.appendText(requireContext().getString(R.string.phone_login_reference))
        val userProtocolText: String = requireContext().getString(R.string.user_privacy_protocol_with_brackets)
        spanBuilder.appendText(userProtocolText)
        spanBuilder.appendClickable(
            AgreementClickableSpan {
                EventTracker.trackWithMap(EventCatalog.PROTOCOL_LINK_CLICK, mapOf("type" to 1))
                WebNavigator.openH5Page(this, accountInteractor.value.getItem(43L))
            }
        )
        val andText: String =
            requireContext().getString(R.string.phone_login_reference_and)
        spanBuilder.appendText(andText)
        spanBuilder.appendText(requireContext().getString(R.string.privacy_protocol_with_brackets))
        // Underlines the range the helper reports, from start for length characters. 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not covered.
        spanBuilder.builder.setSpan(
            UnderlineSpan(),
            spanBuilder.start,
            spanBuilder.start + spanBuilder.length,
            33
        )
        spanBuilder.appendClickable(
            AgreementClickableSpan {
                EventTracker.trackWithMap(EventCatalog.PROTOCOL_LINK_CLICK, mapOf("type" to 2))
                WebNavigator.openH5Page(this, accountInteractor.value.getItem(44L))
            }
        )
        spanBuilder.appendText(requireContext().getString(R.string.phone_login_reference_and))
        spanBuilder.appendText(requireContext().getString(R.string.children_protocol_with_brackets))
        spanBuilder.appendClickable(
            AgreementClickableSpan {
                EventTracker.trackWithMap(EventCatalog.PROTOCOL_LINK_CLICK, mapOf("type" to 3))
                WebNavigator.openH5Page(this, accountInteractor.value.getItem(6L))
            }
        )
        // The carrier protocol opens its own URL directly instead of an H5 config entry, and its
        // event also carries the telecom value.
        if (oneKey != null) {
            spanBuilder.appendText(requireContext().getString(R.string.phone_login_reference_and))
            spanBuilder.appendText(" " + oneKey.protocolName + " ")
            spanBuilder.appendClickable(
                AgreementClickableSpan {
                    EventTracker.trackWithMap(
                        EventCatalog.PROTOCOL_LINK_CLICK,
                        mapOf("type" to 4, "telecom" to oneKey.telecom)
                    )
                    WebNavigator.openWebPage(this, oneKey.protocolName, oneKey.protocolUrl)
                }
            )
        }
        return spanBuilder.builder
    }

    /**
     * Subclasses override this to use a distinct result key; the same key is registered, cleared
     * and sent to the dialog.
     */
    open fun requestKey(): String {
        return "LoginAgreementDialog"
    }

    fun bindCheckListener(listener: CompoundButton.OnCheckedChangeListener) {
        privacyBinding().cbPrivacy.setOnCheckedChangeListener(AgreementCheckedChangeListener(listener, this))
        // LinkMovementMethod is what lets taps reach the ClickableSpans in the agreement text.
        privacyBinding().tvPrivacy.setMovementMethod(LinkMovementMethod())
        privacyBinding().tvPrivacyPop.setOnClickListener(ClickListener(this, 8))
    }

    /**
     * Shows the "tick the agreement" hint and shakes the agreement line; the hint hides again when
     * the shake ends with the box ticked.
     */
    fun shakeAgreement() {
        privacyBinding().tvPrivacyPop.setVisibilityAnimatedPartial()
        privacyBinding().root.startAnimation(shakeAnimation.value)
    }

    /**
     * Fills the bundle by hand with the dialog's argument keys. oneKeyInfo goes in as Parcelable
     * or Serializable, whichever the class implements, and is left out if it is neither.
     * Single-top avoids stacking the dialog on itself.
     */
    fun navigateToAgreement() {
        val requestKey: String = requestKey()
        val oneKey: OneKeyLoginInfo? = oneKeyLoginInfo()
        val actionId: Int = R.id.dialog_login_agreement
        val args = LoginAgreementDialogArgs(requestKey, oneKey)
        val bundle: Bundle = Bundle()
        bundle.putString("requestKey", args.requestKey)
        val oneKeyInfo: OneKeyLoginInfo? = args.oneKeyInfo
        if (Parcelable::class.java.isAssignableFrom(OneKeyLoginInfo::class.java) ) {
            bundle.putParcelable("oneKeyInfo", oneKeyInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OneKeyLoginInfo::class.java)) {
            bundle.putSerializable("oneKeyInfo", oneKeyInfo as Serializable?)
        }
        val navOptions: NavOptions? = NavOptions.Builder().setLaunchSingleTop(true).build()
        findNavController().navigate(actionId, bundle, navOptions)
    }

    /**
     * Shows the normal text with normalChecked, or the one-key text with oneKeyChecked when that
     * text exists; otherwise only the visibility call runs. The box is set only when it differs,
     * because an equal state fires no callback and would leave skipCheckCallback raised. Example:
     * box unticked and normalChecked true, so the flag is raised and the listener hides the hint
     * without logging.
     */
    fun updateAgreementText(requiresImeAgreement: Boolean) {
        if (requiresImeAgreement) {
            privacyBinding().root.setVisibilityAnimatedPartial()
            privacyBinding().tvPrivacy.setText(normalAgreementText)
            if (privacyBinding().cbPrivacy.isChecked != normalChecked) {
                skipCheckCallback = true
                privacyBinding().cbPrivacy.isChecked = normalChecked
            }
        } else if (oneKeyAgreementText != null) {
            privacyBinding().root.setVisibilityAnimatedPartial()
            privacyBinding().tvPrivacy.setText(oneKeyAgreementText)
            if (privacyBinding().cbPrivacy.isChecked != oneKeyChecked) {
                skipCheckCallback = true
                privacyBinding().cbPrivacy.isChecked = oneKeyChecked
            }
        } else {
            privacyBinding().root.setVisibleOrInvisible(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            oneKeyChecked = savedInstanceState.getBoolean(
                "key_is_one_key_checked", oneKeyChecked
            )
            normalChecked = savedInstanceState.getBoolean(
                "key_is_normal_checked", normalChecked
            )
        } else {
            // On a fresh start both boxes begin ticked unless the "user_agreement_no_check_area"
            // marketing switch is on.
            oneKeyChecked = !MarketingHelper.isEnabled("user_agreement_no_check_area")
            normalChecked = oneKeyChecked
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Mirrors the registration in initView so no stale result listener outlives the view.
        clearFragmentResultListener(requestKey())
        super.onDestroyView()
    }

    final override fun onResume() {
        super.onResume()
        // pendingLogin lives in the companion and is shared by every instance. It is cleared
        // before navigating so the dialog opens once.
        if (pendingLogin) {
            pendingLogin = false
            navigateToAgreement()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_is_one_key_checked", oneKeyChecked)
        outState.putBoolean("key_is_normal_checked", normalChecked)
        super.onSaveInstanceState(outState)
    }

    abstract fun privacyBinding(): PrivacyDialogBinding

    abstract fun initViews()

    companion object {
        // 为 true 时在下一次 onResume 中打开协议弹窗
        var pendingLogin = false
    }

    class AgreementClickableSpan(
        private val action: () -> Unit,
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#0083FA")
        }
    }
}
