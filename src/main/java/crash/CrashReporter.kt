/*
 * Installs Java and native crash handling once per process. It also turns each reported crash into
 * a report carrying a hashed id, the process name, the message, the stack and a logcat tail. Setup
 * runs in the constructor under a lock on CrashState, so only the first instance configures
 * tombstone storage, activity tracking and both handlers; later instances build their event
 * objects but install nothing. reportException picks a category, fills ErrorParams, lets listeners
 * add fields, then blocks for one second.
 */
package crash

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import app.events.PandoraCore
import app.events.ProcessType2
import app.handlers.ProcessEventHandler
import app.handlers.RemoteEventTask
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.ActivityStack
import app.lifecycle.CrashState
import app.lifecycle.CrashUtil
import app.lifecycle.JavaCrashHandler
import app.lifecycle.TombstoneManager
import com.meta.android.crash.NativeHandler
import java.io.FileInputStream
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.LinkedList

class CrashReporter(context: Context, processType: ProcessType2) {
    /**
     * Called inside each report's builder with the process type and the params being filled, so a
     * listener can add fields before the report is sent.
     */
    @JvmField
    val exceptionListeners = ArrayList<(type: ProcessType2, params: ErrorParams) -> Unit>()

    init {
        val remoteEventTask = RemoteEventTask(this, context, processType)

        // These are regular-expression patterns passed to the native handler; '.*(R|r)ender.*'
        // matches any name containing render or Render.
        val ignores: Array<String> = arrayOf("^xcrash\\.sample$",
            "^Signal Catcher$",
            "^Jit thread pool$",
            ".*(R|r)ender.*",
            ".*Chrome.*")
        val data = ProcessEventHandler(this, context, processType)
        synchronized(CrashState::class.java) {
            // Crash handlers are installed only once per process.
            if (!CrashState.initialized) {
                CrashState.initialized = true
                // Falls back to the given context when there is no application context. The
                // package name becomes the app id, or 'unknown' when it is empty.
                val appContext = context.applicationContext ?: context
                CrashState.appId = appContext.packageName
                if (TextUtils.isEmpty(CrashState.appId)) {
                    CrashState.appId = "unknown"
                }
                // This branch is the one that runs. A failed package lookup and an empty version
                // name both yield 'unknown'.
                val appVersion = if (TextUtils.isEmpty(null)) {
                    val versionName = try {
                        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
                    } catch (e: Exception) {
                        null
                    }
                    if (TextUtils.isEmpty(versionName)) "unknown" else versionName
                } else {
                    null
                }
                CrashState.nativeLibDir = appContext.applicationInfo.nativeLibraryDir
                // Resolves to the files directory plus /tombstones. The same path is given to the
                // tombstone manager and the native handler.
                val logDir = if (TextUtils.isEmpty(null)) appContext.filesDir.toString() + "/tombstones" else null
                val pid = Process.myPid()
                val processName = CrashUtil.getProcessName(pid, appContext)
                val tombstoneManager = TombstoneManager.instance
                tombstoneManager.initialize(logDir, 10, 10, 3, 512, 1000)
                // Activity tracking is set up only for an Application context, and the stack gets
                // a fresh list before the tracker is registered.
                if (appContext is Application) {
                    val activityStack = ActivityStack.instance
                    activityStack.activities = LinkedList()
                    appContext.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
                }
                JavaCrashHandler.instance.initialize(pid, processName, CrashState.appId, appVersion, true, remoteEventTask)
                NativeHandler.instance.initialize(appContext, CrashState.appId, appVersion, logDir, true, true, 10, ignores, data, false)
                tombstoneManager.maintain()
            }
        }
    }

    fun reportException(context: Context, processType: ProcessType2, message: String, stackTrace: String, id: String, native: Boolean) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If the process list is null or throws, there is no lookup and the name becomes "". If
        // the list has no entry for this pid, the name is read from cmdline instead.
        val process = runCatching { am.runningAppProcesses }.getOrNull()?.let { processes ->
            processes.find {
                it.pid == Process.myPid() && it.processName != null
            }?.processName ?: run {
                // Not listed by the ActivityManager: read the name from /proc/self/cmdline.
                var ins: FileInputStream? = null
                try {
                    val stream = FileInputStream("/proc/self/cmdline")
                    ins = stream
                    val bufferBytes = ByteArray(256)
                    var index = 0
                    var c: Int
                    // read() returns 0..255 or -1, so the loop stops at the first NUL byte, at end
                    // of stream, or after 256 bytes; e.g. 'app:worker\0' yields 'app:worker'.
                    while (stream.read().also { c = it } > 0 && index < bufferBytes.size) {
                        bufferBytes[index] = c.toByte()
                        index += 1
                    }
                    if (index > 0) String(bufferBytes, 0, index, StandardCharsets.UTF_8) else null
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                    null
                } finally {
                    runCatching { ins?.close() }
                }
            }
        } ?: ""
        // The native flag and the process type pick one of eight categories. Any process type
        // other than the four listed maps to OTHER.
        val crashType = if (native) {
            when (processType) {
                ProcessType2.FIRST -> CrashType.NATIVE_FIRST
                ProcessType2.SECOND -> CrashType.NATIVE_SECOND
                ProcessType2.THIRD -> CrashType.NATIVE_THIRD
                ProcessType2.FOURTH -> CrashType.NATIVE_FOURTH
                else -> CrashType.OTHER
            }
        } else {
            when (processType) {
                ProcessType2.FIRST -> CrashType.JAVA_FIRST
                ProcessType2.SECOND -> CrashType.JAVA_SECOND
                ProcessType2.THIRD -> CrashType.JAVA_THIRD
                ProcessType2.FOURTH -> CrashType.JAVA_FOURTH
                else -> CrashType.OTHER
            }
        }

        PandoraCore.reportCrash(crashType) {
            isImmediately = true
            // The caller's id is sent as its MD5 hex digest.
            realPut("crash_id", fastDigest(id))
            setErrorMessage(message)
            realPut("processName", process)
            setErrorStack(stackTrace)

            // Any exception while collecting logcat stores an empty string instead of failing the
            // report.
            val logcat = try {
                val currentPid = Process.myPid()
                val builder = StringBuilder()
                builder.append("logcat:\n")
                CrashUtil.appendLogcat(currentPid, builder, "main", 200, 'D')
                CrashUtil.appendLogcat(currentPid, builder, "system", 50, 'W')
                CrashUtil.appendLogcat(currentPid, builder, "events", 50, 'I')
                builder.append("\n").toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            realPut("logcat", logcat)
            exceptionListeners.forEach { listener ->
                listener.invoke(processType, this)
            }
        }

        // Blocks the reporting thread for one second after the report call returns; an interrupt
        // is swallowed.
        runCatching {
            Thread.sleep(1000)
        }
    }

    // Lower-case hex MD5 of the input; the input itself if hashing fails.
    private fun fastDigest(inStr: String): String {
        val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        return try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(inStr.toByteArray(StandardCharsets.UTF_8))
            val digest = md5.digest()
            val chars = CharArray(digest.size * 2)
            var index = 0
            for (b in digest) {
                // The shift and mask keep sign-extended bytes in 0..15. Byte 0xff is -1, and -1
                // ushr 4 and 0xf is 15, giving 'ff'; byte 0x3a gives '3a'.
                chars[index++] = hexDigits[(b.toInt() ushr 4) and 0xf]
                chars[index++] = hexDigits[b.toInt() and 0xf]
            }
            String(chars)
        } catch (e: Exception) {
            inStr
        }
    }
}
