package game.launch

import android.content.Intent
import android.content.pm.PackageManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.flow.InterceptorParams
import app.flow.Response2
import com.meta.box.data.interactor.GameDownloaderInteractor
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Throws IllegalStateException unless the app is a system install that is present and launchable.
 */
internal fun systemInstallLaunch(params: InterceptorParams): suspend CoroutineScope.() -> Response2 = {
    val appInfo = params.appInfo

    check(appInfo.isInstallSystem()) {
        "This handler is not for handling installEnv: ${appInfo.installEnvStatus}."
    }

    val context = params.context
    val packageName = appInfo.packageName

    // The app counts as present only if the package manager knows it
    if (packageName.isNullOrEmpty() || runCatching {
            // runCatching turns the NameNotFoundException for an unknown package into null;
            // packages removed with their data kept are not matched.
            context.packageManager.getApplicationInfo(packageName, 0)
        }.getOrNull() == null) {
        // Throwing here keeps the downloaded APK, which is deleted only once the package is found.
        error("The application is not ready for use.")
    }

    val downloadInteractor = GlobalContext.get().get<GameDownloaderInteractor>()
    downloadInteractor.deleteDownloadApkFile(appInfo)

    val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        ?: error("Unable to start this application")

    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    EventTracker.trackEvent(
        EventCatalog.OUTSIDE_DOWNLOAD_PLAY,
        "pkgName" to packageName
    )

    Response2.Empty.INSTANCE
}
