/*
 * Handles the result of a mobile-points query for a phone number being bound. It first schedules
 * loading dismissal on the main scope, then branches. If the query succeeds and authorizationFlag
 * is 0, it opens the returned authorization page in the app's web activity. If it succeeds
 * otherwise, it stores the number and submits it through the phone interactor. If it fails, it
 * shows a toast.
 */
package app.bindphone

import android.content.Context
import android.content.Intent
import android.app.Application
import androidx.core.os.bundleOf
import com.meta.box.data.model.pay.mobile.MobilePointsInfo
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

internal class MobilePointsSubmitCallback(
    private val viewModel: BindPhoneDialog,
    private val mobile: String
) : (Boolean, Any?, Any?) -> Unit {
    override fun invoke(flag: Boolean, msg: Any?, info: Any?) {
        // msg and info arrive untyped; a mismatched type becomes null rather than throwing, so a
        // non-String message falls back to the fixed toast text below.
        val message = msg as? String
        val points = info as? MobilePointsInfo
        MainScope().launch(block = DismissLoadingCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
        if (flag) {
            // A null or non-MobilePointsInfo info skips authorization and takes the submit branch.
            if (points != null && points.authorizationFlag == 0) {
                val activity = viewModel.getActivity2()
                if (activity != null) {
                    val authPage = points.authPage
                    EventTracker.trackEvent(EventCatalog.MOBILE_POINTS_AUTH_CLICK)
                    // open the auth page in the app's own web activity
                    val appContext = GlobalContext.get().get<Context>()
                    // Implicit action derived from the app's package name; setPackage below limits
                    // resolution to this app's own activities.
                    val packageName = "${appContext.packageName}.ui.web.jump"
                    val intent = Intent(packageName)
                    val bundle = bundleOf(
                        "url" to authPage,
                        "statusBarColor" to "#ffffff"
                    )
                    bundle.putBoolean("showTitle", true)
                    bundle.putString("gamePackageName", activity.packageName)
                    intent.putExtras(bundle)
                    val application = GlobalContext.get().get<Application>()
                    intent.setPackage(application.packageName)
                    activity.startActivity(intent)
                }
            } else {
                if (viewModel.boundMobile != mobile) {
                    viewModel.boundMobile = mobile
                }
                viewModel.phoneInteractor.submitPhone(mobile, BindSuccessHandler(viewModel))
            }
        } else {
            ToastUtil2.showToastIfNotEmpty(message ?: "查询失败，请检查输入的号码是否为移动号码")
        }
    }
}
