/*
 * Listens for package broadcasts and routes them through the shared PackageInstallReceiverManager
 * taken from Koin. Every event with a package name first goes to each registered lifecycle
 * callback. After that, the added, removed and replaced actions work on the manager's tracked
 * fields packageName, reportedPackageName and resIdBean. An add of the tracked package starts
 * deletion of its installed APK on the IO dispatcher and clears the tracked state. A replace only
 * clears that state. A removal of any package other than the reported one starts a cleanup on IO.
 */
package com.meta.box.data.interactor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

class PackageChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing intent or action ends handling before the manager is looked up.
        intent ?: return
        val action = intent.action ?: return
        val receiverManager: PackageInstallReceiverManager = GlobalContext.get().get()
        val pkgName = intent.data?.schemeSpecificPart
        receiverManager.run {
            Timber.d("handlePackageChanged action:%s, pkgName:%s", action, pkgName)
            // run is inline, so this return leaves onReceive itself, skipping both the lifecycle
            // callbacks and the action handling.
            if (pkgName.isNullOrEmpty()) {
                Timber.d("unknow")
                return
            } else {
                lifecycleCallback.forEach {
                    it.invoke(action,pkgName)
                }
            }
            when (action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    // Only an add for the package the manager is tracking triggers cleanup; other
                    // installs leave the tracked state untouched.
                    if (packageName != pkgName) {
                        return
                    }
                    // 在清空前取出，供协程使用
                    val addedResIdBean: ResIdBean? = resIdBean
                    GlobalScope.launch(Dispatchers.IO) {
                        deleteInstalledApkFile(
                            addedResIdBean,
                            pkgName
                        )
                    }
                    reportedPackageName = ""
                    packageName = ""
                    resIdBean = null
                }

                Intent.ACTION_PACKAGE_REMOVED -> {
                    // Removals of the reported package are ignored; any other removal runs the
                    // cleanup off the main thread.
                    if (reportedPackageName != pkgName) {
                        GlobalScope.launch(Dispatchers.IO) {
                            handleDeleteInstalledApkFile(pkgName)
                        }
                    } else {
                        return
                    }
                }

                Intent.ACTION_PACKAGE_REPLACED -> {
                    reportedPackageName = ""
                    packageName = ""
                    resIdBean = null
                }

                Intent.ACTION_PACKAGE_INSTALL -> {

                }
            }
        }
    }

}
