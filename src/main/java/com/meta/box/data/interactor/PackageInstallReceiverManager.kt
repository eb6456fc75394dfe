/*
 * Registers one broadcast receiver for package added, install, removed and replaced broadcasts,
 * and keeps the package name and ResIdBean last bound for install handling. registerReceiver and
 * unregisterReceiver share the receiver field. It is set only after registration succeeds and
 * cleared only after unregistration succeeds, so a repeated register does nothing and a failed
 * unregister leaves the field set.
 */
package com.meta.box.data.interactor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.LifecycleCallback

class PackageInstallReceiverManager(val context: Context) {

    var receiver: PackageChangeReceiver? = null
    val lifecycleCallback by lazy {
        LifecycleCallback<(String, String) -> Unit>()
    }

    var packageName: String = ""
    var reportedPackageName: String = ""
    var resIdBean: ResIdBean? = null

    fun bindPackage(packageName: String, resIdBean: ResIdBean) {
        this.packageName = packageName
        // A new binding starts with no reported package, even when the same name is bound again.
        reportedPackageName = ""
        this.resIdBean = resIdBean
    }

    fun registerReceiver() {
        // Guards against registering a second receiver while one is held.
        if (receiver != null) return
        runCatching {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_INSTALL)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addAction(Intent.ACTION_PACKAGE_REPLACED)
                // Package broadcasts carry a package: data URI, and a filter with no data scheme
                // matches only intents without data, so without this line none of the actions
                // above would be delivered.
                addDataScheme("package")
            }
            val packageChangeReceiver = PackageChangeReceiver()
            context.registerReceiver(packageChangeReceiver, filter)
            receiver = packageChangeReceiver
        }
    }

    /** The bound package was installed: tracks the install and removes its downloaded apk. */
    suspend fun deleteInstalledApkFile(resIdBean: ResIdBean?, packageName: String) = dellInstalled(resIdBean, packageName)

    /** A package was removed: its download state and load percent are reset. */
    suspend fun handleDeleteInstalledApkFile(packageName: String) = UninstallCleanup(packageName).invoke()

    fun unregisterReceiver() {
        receiver?.let {
            runCatching {
                context.unregisterReceiver(receiver)
                receiver = null
            }
        }
    }
}
