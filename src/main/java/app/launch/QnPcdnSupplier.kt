/*
 * Resolves a download URL through the Titan service and logs the original and resolved URLs. Two
 * cases return the input URL unchanged: the service is not connected, or the call throws. openApp
 * sets the connector token under the class lock, then passes the native library directory and
 * starts the connector.
 */
package app.launch

import android.content.Context
import android.util.Log
import logging.Logger2
import org.json.JSONObject
import titan.sdk.android.TitanServiceConnector

/**
 * 七牛PCDN实现类
 */
class QnPcdnSupplier : AppLaunchHandler {
    override fun resolveName(url: String): String {
        // Rebuilt on each call and passed to the service as a JSON string.
        val schedParams = JSONObject(
            mapOf(
                "SCHED_BOOT_LEN" to 50000,
                "SCHED_BOOT_TIMEOUT" to 2500,
            )
        ).toString()
        // Shares the lock that openApp holds while it sets the token.
        val pcdnUrl: String = synchronized(TitanServiceConnector::class.java) {
            val service = TitanServiceConnector.service
            if (service == null) {
                Log.e("TitanServiceProxy", "getDownloadUrl: service not ready")
                url
            } else {
                // Any Throwable from the IPC call is logged and falls back to the input URL, so
                // this method does not throw on IPC failure.
                try {
                    service.getDownloadUrl(url, schedParams)
                } catch (e: Throwable) {
                    Log.e("TitanServiceProxy", "getDownloadUrl: ipc failed. ", e)
                    url
                }
            }
        }
        // The tag is set just before logging on the shared Logger2 instance.
        Logger2.instance.tag("QNPCDNSupplier")
        Logger2.instance.log("getDownloadUrl (supplier=qn,url=%s,pcdnUrl=%s)", url, pcdnUrl)
        return pcdnUrl
    }

    override fun openApp(context: Context, nativeLibraryDir: String) {
        synchronized(TitanServiceConnector::class.java) {
            TitanServiceConnector.token = -1584797726
        }
        // These run after the lock has been released.
        TitanServiceConnector.setNativeLibraryDir(nativeLibraryDir)
        TitanServiceConnector.start(context)
        Logger2.instance.tag("QNPCDNSupplier")
        Logger2.instance.log("start (supplier=qn)")
    }
}
