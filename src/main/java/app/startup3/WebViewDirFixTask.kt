package app.startup3

import android.os.Build
import android.webkit.WebView
import app.startup.StartupProject
import app.util6.WebViewDataDirFixer

/**
 * Gives this process's WebView its own data directory (API 28+ refuses one shared by two
 * processes).
 */
class WebViewDirFixTask(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val application = project.application
        WebViewDataDirFixer.fixWebViewDataDir(application, application.packageName, project.processName) {
            WebView.setDataDirectorySuffix(it)
        }
    }
}
