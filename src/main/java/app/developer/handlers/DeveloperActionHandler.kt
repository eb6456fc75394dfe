/*
 * Dispatches an action item by its numeric type, 1 to 9. The actions are passing the APK MIME type
 * to a fragment launcher, removing or opening the assist plugin, clearing cache or data, scanning
 * a QR code, or opening the file info screen. Types 2 to 5 first check
 * AssistPlugin.isAssistInstalled and otherwise only show a toast. Types outside 1 to 9 do nothing.
 */
package app.developer.handlers

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.google.gson.internal.b
import com.king.zxing.CaptureActivity
import com.meta.box.data.model.ActionItem
import com.meta.box.data.model.DeveloperItem
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.file.core.ui.AppFileInfoActivity
import app.util6.StorageSettings
import app.util6.ToastUtil2
import assist.AssistPlugin
import logging.Logger2

// Lambda handler: Action item click
internal class DeveloperActionHandler(
    private val item: DeveloperItem,
    private val fragment: DeveloperEnvFragment
) : () -> Unit {

    override fun invoke() {
        val actionItem = item as ActionItem

        if (actionItem.type == 1) {
            // Types 1 and 2 both pass the APK MIME type. They differ only in which fragment
            // launcher receives it and in type 2 requiring the plugin.
            var loadApkLauncher = fragment.loadApkLauncher
            loadApkLauncher.launch("application/vnd.android.package-archive")
        } else if (actionItem.type == 2) {
            if (AssistPlugin.isAssistInstalled()) {
                val install64launcher = fragment.install64launcher
                install64launcher.launch("application/vnd.android.package-archive")
            } else {
                ToastUtil2.showToastIfNotEmpty("未安装")
            }
        } else if (actionItem.type == 3) {
            if (AssistPlugin.isAssistInstalled()) {
                // The package: URI paired with ACTION_DELETE asks the system to uninstall that
                // package; the outcome is delivered to unInstallLauncher.
                val uri = Uri.parse("package:com.meta.box.assist64")
                val intent = Intent("android.intent.action.DELETE", uri)
                val unInstallLauncher = fragment.unInstallLauncher
                unInstallLauncher.launch(intent)
            } else {
                ToastUtil2.showToastIfNotEmpty("未安装")
            }
        } else if (actionItem.type == 4) {
            if (AssistPlugin.isAssistInstalled()) {
                val context = fragment.requireContext()
                // Types 4 and 5 make the same bridge call and differ only in the second argument,
                // 0 versus 2.
                AssistPlugin.bridge.startAssistActivity(
                    context,
                    0,
                    null,
                    true
                )
            } else {
                ToastUtil2.showToastIfNotEmpty("未安装")
            }
        } else if (actionItem.type == 5) {
            if (AssistPlugin.isAssistInstalled()) {
                val context = fragment.requireContext()
                AssistPlugin.bridge.startAssistActivity(
                    context,
                    2,
                    null,
                    true
                )
            } else {
                ToastUtil2.showToastIfNotEmpty("未安装")
            }
        } else if (actionItem.type == 6) {
            val context = fragment.requireContext()
            // Type 6 clears the cache and type 7 the data through StorageSettings, with no plugin
            // check and no confirmation step.
            StorageSettings.clearCache(context)
        } else if (actionItem.type == 7) {
            val context = fragment.requireContext()
            StorageSettings.clearData(context)
        } else if (actionItem.type == 8) {
            val context = fragment.requireContext()
            // Starts the zxing CaptureActivity through qrCodeLauncher, so the scan outcome returns
            // to the fragment's launcher.
            val intent = Intent(context, CaptureActivity::class.java)
            val qrCodeLauncher = fragment.qrCodeLauncher
            qrCodeLauncher.launch(intent)
        } else if (actionItem.type == 9) {
            // A fileManageSizeInitType of 0 means the file manager screen is off; the tap is
            // logged and answered with a toast.
            if (PandoraToggle.fileManageSizeInitType == 0) {
                Logger2.info("FileManager init, toggle is close")
                ToastUtil2.showToastIfNotEmpty("功能未开启")
                return
            }

            val context = fragment.requireContext()
            // When b.a is null the screen is not opened and only a warning is logged, with no
            // toast for the user.
            if (b.a == null) {
                Logger2.warn("FileManager not init")
                return
            }

            val intent = Intent(context, AppFileInfoActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity context.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
