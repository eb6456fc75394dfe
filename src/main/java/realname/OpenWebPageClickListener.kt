/*
 * On click, fetches url 111 from the user interactor. It then starts the web activity with an
 * orange status bar, no title, a visible status bar and the dialog's game package.
 */
package realname

import android.content.Intent
import android.view.View
import com.meta.box.ui.web.WebActivity
import web.nav.WebActivityArgs

class OpenWebPageClickListener(
    private val view: RechargeWarningDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        val url = view.userInteractor.getUrl(111L)
        // Prefers the application context and falls back to the view context; starting an activity
        // from either needs FLAG_ACTIVITY_NEW_TASK, which is added below.
        val c = view.application ?: view.context
        c.startActivity(
            Intent(c, WebActivity::class.java).putExtras(
                WebActivityArgs(
                    url = url,
                    statusBarColor = "#FF8938",
                    showTitle = false,
                    gamePackageName = view.getAppPackage(),
                    showStatusBar = true
                ).toBundle()
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
