/*
 * Installs an APK from the web download directory, named by its hash, then asks PackageUtil2 to
 * launch the package when ready.
 */
package app.lanvador.ext

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.download2.AppPaths
import app.util6.PackageUtil2
import jsbridge.JsBridgeApi
import java.io.File

fun installAppCoroutine(jsBridgeApi: JsBridgeApi, apkHash: String, fragmentActivity: FragmentActivity, packageName: String, resId: String) {

    // For apkHash abc the installed file is webDir/abc.apk.
    PackageUtil2.installApk(jsBridgeApi.host.getActivity(), File(AppPaths.webDir, "$apkHash.apk"), null, null)

    PackageUtil2.launchAppWhenReady(fragmentActivity.lifecycleScope, fragmentActivity.applicationContext, packageName, resId)
}
