/*
 * Checks whether a package or a handler for a URI scheme is present on the device, and starts
 * other apps. Failures become toasts, stack traces or a false result instead of exceptions.
 * launchApp relies on isAppInstalled before it asks the package manager for a launch intent.
 */
package app.util6

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import com.meta.box.R

object AppLaunchUtil {
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        // Stays null when getPackageInfo throws, for example for an unknown package, so any
        // failure reads as not installed.
        var targetPackageInfo: PackageInfo? = null
        try {
            targetPackageInfo = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: Throwable) {
        }
        return targetPackageInfo != null
    }

    @JvmStatic
    fun isAlipayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Non-null only if some installed activity can handle the payment app's URI scheme.
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    @JvmStatic
    fun openAlipayDownloadPage(context: Context?) {
        context?.let {
            try {
                ToastUtil2.showLongToastRes(R.string.pay_not_install_alipay)
                val downloadUrl = "https://ds.alipay.com/"
                val uri = Uri.parse(downloadUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Skipped when no activity can open the page, leaving only the toast.
                if (intent.resolveActivity(it.packageManager) != null) {
                    it.startActivity(intent)
                }
            } catch (e: Exception) {
                ToastUtil2.showToastIfNotEmpty("无法跳转下载支付宝")
            }
        }
    }

    /**
     * 拉起app
     */
    @JvmStatic
    fun launchApp(context: Context?, packageName: String?) {
        context ?: return
        val pkg = packageName ?: return
        if (pkg.isEmpty()) {
            return
        }
        if (!isAppInstalled(context, packageName)) {
            return
        }
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            // A non-Activity context has no task of its own, so the new-task flag is needed to
            // start the launched app from it.
            if (context !is Activity && intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
