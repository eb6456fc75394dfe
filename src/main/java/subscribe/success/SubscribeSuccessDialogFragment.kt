/*
 * Dialog shown after a game subscription that collects or confirms a phone number for an online
 * notice and an auto-download choice. onCreate reads the game id, source, resource id and an
 * encrypted phone number from the arguments, then decrypts the phone into the view model's
 * noticeContent. onFirstCreated reads that content to choose edit mode or display mode. bindViews
 * observes the view model's result, subscribeState and enabled values to update the views, and
 * sends the open request through switchNotice. Every dismissal calls checkCancelAutoDownload.
 */
package subscribe.success

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.Gravity
import androidx.core.os.bundleOf
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import app.util6.AppContext
import app.util6.ToastUtil2
import app.util6.maskMiddle
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import app.viewbinding.PhoneInputBinding as DialogFragmentGameSubscribeSuccessBinding
import com.meta.box.util.extension.addTextWatcher
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.regex.Pattern
import javax.crypto.Cipher
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscribeSuccessDialogFragment : BaseDialogFragment() {

    companion object Launcher {
        /**
         * The bundle keys here must match the ones onCreate reads, including the upper-case
         * "KEY_RES_ID". The dialog is attached to the caller's child fragment manager.
         */
        fun show(
            fragment: BaseFragment,
            gameId: Long,
            source: String?,
            phoneNumber: String?,
            resId: String? = null
        ) {
            val dialog = SubscribeSuccessDialogFragment()
            dialog.arguments = bundleOf(
                "key_game_id" to gameId,
                "key_phone_number" to phoneNumber,
                "key_source" to source,
                "KEY_RES_ID" to resId,
            )
            dialog.show(fragment.childFragmentManager, "GameSubscribeSuccessDialogFragment")
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Stays 0 when the argument is missing, and the same value becomes the view model's noticeId.
     */
    private var gameId: Long = 0
    private var resId: String? = null

    private val viewModel by viewModel<SubscribeNoticeViewModel>()

    override val binding: DialogFragmentGameSubscribeSuccessBinding by FragmentViewBindingProperty(this) {
        DialogFragmentGameSubscribeSuccessBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_fragment_game_subscribe_success, null, false
            )
        )
    }

    /**
     * Defaults to "6", the same fallback that onCreate passes to getString.
     */
    private var source: String = "6"

    override fun bindViews() {
        Glide.with(this).load("https://cdn.example/online/cDhUvbHOi2DP1693561645096.png").into(binding.ivBg)
        Glide.with(this).load("https://cdn.example/online/7v74mItlBPnd1693892879198.png").into(binding.ivWelcome)
        binding.ivClose.setClickListener { dismissAllowingStateLoss() }
        binding.tvCancel.setClickListener { dismissAllowingStateLoss() }
        // Tracks the click first, adding "resid" only when it is non-empty. The phone is checked
        // only in edit mode; in display mode the field holds masked text and goes straight to
        // switchNotice.
        binding.tvOpen.setClickListener {
            val map = mutableMapOf<String, Any?>(
                "gameid" to gameId,
                "source" to source
            ).apply {
                if (!resId.isNullOrEmpty()) put("resid", resId)
            }
            EventTracker.trackEvent(
                EventCatalog.openRemindButtonClick,
                map
            )
            val phoneInput = binding.etPhone.text.toString()
            // A null state counts as display mode, not edit mode.
            val editEnable = viewModel.resultState.value?.first == true
            // The pattern needs a leading 1 followed by exactly ten digits: "13812345678" passes,
            // while "2381234567" or a 12-digit number shows the retry toast.
            if (editEnable && (phoneInput.isEmpty() || !Pattern.matches(
                    "^[1]\\d{10}$",
                    phoneInput
                ))
            ) {
                ToastUtil2.showToastRes(R.string.phone_login_toast_phone_again)
            } else {
                // Runs only after the phone check passes, so an invalid number gets its toast even
                // when offline.
                if (!AppContext.isNetworkAvailable()) {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                } else {
                    viewModel.switchNotice(editEnable, phoneInput)
                }
            }
        }
        binding.ivEdit.setClickListener {
            // Switching to edit mode with an empty string clears the shown number so the user
            // types a new one.
            viewModel.resultState.value = Pair(true, "")
        }
        binding.ivCheck.setClickListener { viewModel.toggleAutoDownloadState() }
        // The watcher is tied to the view lifecycle, so it stops with the view rather than with
        // the fragment.
        binding.etPhone.addTextWatcher(phoneWatcher, viewLifecycleOwner)
        // first selects the mode and second is the phone to show: editable in edit mode, disabled
        // and masked in display mode.
        viewModel.result.observe(viewLifecycleOwner) {
            val editEnable = it.first
            val editPhone = it.second
            if (editEnable) {
                binding.tvInputDesc.text = getString(
                    R.string.subscribe_online_notice_prompt_2
                )
                binding.etPhone.isEnabled = true
                binding.etPhone.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, if (editPhone.isNullOrEmpty()) {
                        0
                    } else {
                        R.drawable.delete_input
                    }, 0
                )
                binding.ivEdit.gone(true)
                binding.etPhone.setText(editPhone)
                binding.tvCancel.gone(true)
            } else {
                binding.tvInputDesc.text = getString(
                    R.string.subscribe_online_notice_prompt
                )
                binding.etPhone.isEnabled = false
                binding.etPhone.showClearIcon = false
                binding.tvCancel.setVisibilityAnimatedPartial()
                // The number is passed through maskMiddle before display, so the field never shows
                // it in full here.
                binding.etPhone.setText(maskMiddle(editPhone))
                binding.ivEdit.setVisibilityAnimatedPartial()
            }
        }
        // On success, shows a toast and closes the dialog. On failure, shows the server message
        // only when it is non-empty. A null value counts as failure with no message.
        viewModel.subscribeState.observe(viewLifecycleOwner) {
            val success = it?.first == true
            val message = it?.second
            if (success) {
                showToastRes(R.string.open_notice_success)
                dismissAllowingStateLoss()
            } else {
                if (!message.isNullOrEmpty()) {
                    showToast(message)
                }
            }
        }
        viewModel.enabled.observe(viewLifecycleOwner) { enable ->
            binding.ivCheck.isSelected = enable
            binding.ivCheck.setImageResource(
                if (enable) R.drawable.icon_check_sel else R.drawable.icon_check_unsel
            )
            // When auto-download is enabled, the description is dimmed to half opacity and the
            // selected check icon is shown.
            binding.tvAutoDownloadDesc.alpha = if (enable) 0.5f else 1.0f
        }
    }

    /**
     * Stops a tap outside the dialog from closing it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onFirstCreated() {
        // A null or empty noticeContent opens edit mode with an empty field; otherwise the
        // decrypted phone is shown in display mode.
        viewModel.noticeContent.let { content ->
            if (content.isNullOrEmpty()) {
                viewModel.resultState.value = Pair(true, "")
            } else {
                viewModel.resultState.value = Pair(false, content)
            }
        }

    }

    override fun getWindowWidth(context: Context): Int {
        // The width is fixed at 294 dp, converted to pixels.
        return kotlin.jvm.internal.AppHelpers.dpToPx(294)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            gameId = getLong("key_game_id", 0L)
            source = getString("key_source", "6")
            resId = getString("KEY_RES_ID", null)
            // Defaults to an empty string, so decryption is skipped when no phone is passed.
            val encoded = getString("key_phone_number", "")
            viewModel.noticeId = gameId
            // The phone number arrives encrypted and is decrypted with the embedded public key
            if (encoded.isNotEmpty()) {
                // The Base64 key text is parsed as an X.509 public key, encoded again and
                // regenerated, then used by an RSA PKCS#1 cipher to decrypt the Base64-decoded
                // argument. Nothing here catches errors, so a bad Base64 value or ciphertext
                // throws out of onCreate.
                val keyFactory = KeyFactory.getInstance("RSA")
                val pkcs8KeySpec =
                    X509EncodedKeySpec(
                        Base64.decode(
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrL2N5RM5C/oSOo3lmd2oXwnP7Mr5v+qzKnfiJ+d1ImaWjSynMWeFhWZzLOB8S5qk7hp5XcMnactgn+/f0YhM/kmKxoyjf1kkYMeOaovApiDMJZKW4MjT08ed9Vtn7xNY6sQ84ibtrrj9EwvxcAKTRUbRLGKBO8nx9IThsAN66qwIDAQAB",
                            Base64.DEFAULT
                        )
                    )
                val generatePublic = KeyFactory.getInstance("RSA")
                    .generatePublic(pkcs8KeySpec)
                val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(generatePublic.encoded))
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.DECRYPT_MODE, publicKey)
                val phone = cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT))
                // The decrypted bytes become a String in the platform default charset.
                viewModel.noticeContent = String(phone)
            }
        }
        // The page-show event uses the same map as the click event, so both events carry matching
        // gameid, source and optional resid values.
        val map = mutableMapOf<String, Any?>(
            "gameid" to gameId,
            "source" to source
        ).apply {
            if (!resId.isNullOrEmpty()) put("resid", resId)
        }
        EventTracker.trackEvent(
            EventCatalog.appointmentSuccessPageShow,
            map
        )
    }

    private val phoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // The open button is enabled and fully opaque only when the text has a non-space
        // character; an empty or all-space input dims it to 0.3 and disables it.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val valid = s.isNotBlank()
            binding.tvOpen.alpha = if (valid) 1.0f else 0.3f
            binding.tvOpen.isEnabled = valid
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the base dismissal, so the close, cancel and success paths all reach
        // checkCancelAutoDownload.
        viewModel.checkCancelAutoDownload()
        super.onDismiss(dialog)
    }
}
