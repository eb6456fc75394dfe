/*
 * Queries the app's running processes through ActivityManager and wraps each query in runCatching,
 * so a failed query yields false or null instead of throwing. getProcessName matches list entries
 * to the current pid and falls back to readProcessNameFromProc, which reads /proc/self/cmdline.
 * isMainProcess then compares that name with the package name.
 */
package app.util6

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import logging.Logger2
import java.io.FileInputStream
import java.nio.charset.StandardCharsets

object ProcessUtils {
    fun hasMProcess(context: Context): Boolean {
        val mgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = runCatching { mgr.runningAppProcesses }.getOrNull()
        if (runningProcesses == null) return false
        for (info in runningProcesses) {
            if (info.processName == context.packageName + ":m") {
                return true
            }
        }
        return false
    }

    fun readProcessNameFromProc(): String? {
        var fis: FileInputStream? = null
        val buf = ByteArray(256)
        return try {
            fis = FileInputStream("/proc/self/cmdline")
            var len = 0
            var ch: Int
            // read() returns 0 at the NUL that ends the first argument and -1 at end of file, so
            // the loop stops at either and keeps at most 256 bytes.
            while (fis.read().also { ch = it } > 0 && len < 256) {
                buf[len++] = ch.toByte()
            }
            if (len > 0) {
                String(buf, 0, len, StandardCharsets.UTF_8)
            } else {
                null
            }
        } catch (t: Throwable) {
            Logger2.e(t)
            null
        } finally {
            runCatching { fis?.close() }
        }
    }

     fun getProcessName(context: Context): String? {
        val mgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = runCatching { mgr.runningAppProcesses }.getOrNull()
        // A failed query returns null without trying /proc, so that fallback runs only when no
        // entry matched this pid.
        if (runningProcesses == null) return null
        for (info in runningProcesses) {
            if (info.pid == Process.myPid()) {
                return info.processName ?: continue
            }
        }
        // fallback
        return readProcessNameFromProc()
    }

    fun isMainProcess(context: Context): Boolean {
        val processName = getProcessName(context)
        // An unknown (null) name compares unequal, which gives false.
        return TextUtils.equals(processName, context.packageName)
    }

    fun isProcessAlive(pid: Int, context: Application): Boolean {
        return runCatching {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let {
                // Any failure, including a null process list, yields false.
                it.runningAppProcesses.any { info -> info.pid == pid }
            }
        }.getOrElse { false }
    }
}
