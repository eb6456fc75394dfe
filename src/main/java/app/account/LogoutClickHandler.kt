/*
 * Handles the logout tap. It logs two click events and stops if ParentalGuard blocks. It then
 * picks one outcome from the interactor state: a guest tips dialog answered through
 * DialogResultListener, a confirm or real-account tips dialog for logged-in users, or nothing.
 */
package app.account

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import accountpassword.GuestAccountLogoutTipsDialog
import accountpassword.RealAccountLogoutTipsDialog
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.accountsetting.AccountSettingFragment
import com.meta.box.ui.dialog.SimpleDialogFragment

class LogoutClickHandler(
    private val fragment: AccountSettingFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.EVENT_SETTING_LOGOUT_CLICK)
        val source = fragment.args.source
        EventTracker.trackWithPairs(
            EventCatalog.EVENT_ACCOUNT_LOGOUT_CLICK,
            "source" to source.value.toString(),
            "status" to LoginEvents.getLoginStatus(),
        )

        // needCheckPar is true when ParentalGuard did not block, and only then does the flow
        // continue.
        val needCheckPar = !ParentalGuard.checkParentalBlock(fragment, R.string.parental_cannot_logout)
        if (!needCheckPar) return

        when {
            // The guest check runs first, so a state where both shouldShowGuestLogin and
            // isLoggedIn hold gets the guest dialog.
            fragment.userInteractor.shouldShowGuestLogin() -> {
                val dialog = GuestAccountLogoutTipsDialog()
                // The dialog is shown on the child FragmentManager, but the listener is registered
                // on the activity's supportFragmentManager with the activity as lifecycle owner. A
                // result reaches it only if set on that activity manager under this same key.
                dialog.show(fragment.childFragmentManager, "guest_account_logout_tips_dialog")

                val source = fragment.args.source
                EventTracker.trackWithPairs(
                    EventCatalog.EVENT_GUEST_LOGOUT_TIPS_SHOW,
                    "source" to source.value.toString(),
                    "status" to LoginEvents.getLoginStatus(),
                )
                val fm = fragment.requireActivity().supportFragmentManager
                fm.setFragmentResultListener(
                    "guest_account_logout_tips_dialog",
                    fragment.requireActivity(),
                    DialogResultListener(fragment.requireActivity(), fragment),
                )
            }
            fragment.userInteractor.isLoggedIn() -> {
                // With accountGuestShow off, a plain confirm dialog runs InitAccountSettingAction
                // on confirm and passes its result to LoginToggleTracker. With it on,
                // RealAccountLogoutTipsDialog is shown and RealAccountLogoutResultListener handles
                // its answer.
                if (!PandoraToggle.accountGuestShow) {
                    EventTracker.trackWithMap(EventCatalog.EVENT_LOGOUT_CONFIRM_DIALOG_SHOW, null)
                    SimpleDialogFragment.Builder(fragment).apply {
                        setTitle(fragment.resources.getString(R.string.logout_confirm))
                        setContent(null, false)
                        setLeftButton(fragment.resources.getString(R.string.dialog_cancel))
                        setRightButton(fragment.resources.getString(R.string.dialog_confirm))
                        rightCallback = { InitAccountSettingAction(fragment).invoke() }
                        setResultCallback { LoginToggleTracker(it) }
                    }.show()
                } else {
                    val dialog = RealAccountLogoutTipsDialog()
                    dialog.show(fragment.childFragmentManager, "real_account_logout_tips_dialog")
                    fragment.requireActivity().supportFragmentManager.setFragmentResultListener(
                        "real_account_logout_tips_dialog",
                        fragment.requireActivity(),
                        RealAccountLogoutResultListener(fragment.requireActivity(), fragment),
                    )
                }
            }
            else -> {
                // 无操作
            }
        }
    }
}
