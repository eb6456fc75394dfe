/*
 * Shows a floating window asking the user to complete their account. It inflates
 * dialog_complete_account into a RechargeTipsBinding and wires both buttons once the view is
 * attached. Confirming launches MainActivity with a jump action, login source and originating game
 * package, then logs a confirm event. Cancelling is handled by CompleteAccountCloseClick.
 */
package realname

import android.view.LayoutInflater
import android.view.View
import app.viewbinding.RechargeTipsBinding
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.util.extension.setClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.main.MainActivity
import android.app.Activity
import android.content.Intent

class CompleteAccountDialog(val dialogContent: String) : BaseFloatingWindow() {

    private lateinit var binding: RechargeTipsBinding

    private val userLazy: Lazy<AccountInteractor> = lazy(AccountInteractorProvider.instance)

    override fun createView(inflater: LayoutInflater): View {
        // binding is assigned here and read in onViewAttached, so createView must run first or the
        // lateinit access throws.
        binding = RechargeTipsBinding
            .bind(LayoutInflater.from(context).inflate(R.layout.dialog_complete_account, null, false))
        return binding.root
    }

    override fun onDismissed() {
        val uuid = userLazy.value.userInfoData.value?.uuid
        // dismiss() runs only when the user has a non-blank uuid and is not flagged as a guest;
        // null user info gives a null uuid and skips it.
        if (!uuid.isNullOrBlank() &&
            userLazy.value.userInfoData.value?.isGuest != true
        ) {
            dismiss()
        }
    }

    override fun onViewAttached(view: View) {
        binding.tvRechargeTipsCancel.setClickListener(CompleteAccountCloseClick(this))
        binding.tvRechargeTipsSure.setClickListener {
            val app = RealNameWindows.application
            val callback = RealNameWindows.realNameListener
            // Uses the listener's content as the package name, falling back to the resumed
            // activity's package when the listener or its content is null.
            val packageName =  callback?.content ?: RealNameWindows.resumedActivity.packageName
            val loginSource = LoginSource.COMPLETE_ACCOUNT
            val intent = Intent(app, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it
            // is added unless the application object is an Activity.
            if (app !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("KEY_JUMP_ACTION", 18)
            intent.putExtra("KEY_LOGIN_SOURCE", loginSource)
            intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", packageName)
            app.startActivity(intent)
            // dialogContent is reported as the game id.
            EventTracker.trackWithMap(
                EventCatalog.completeAccountConfirmClick,
                mapOf(Pair("channel", 0), Pair("gameid", dialogContent), Pair("type", "0"))
            )
        }
    }
}
