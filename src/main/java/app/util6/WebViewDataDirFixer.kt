/*
 * From API 28, where WebView will not share a data directory between processes, gives this process
 * a directory suffix that no other live process has locked. fixWebViewDataDir runs once per
 * process, guarded by locker. It locks a file inside each candidate directory from Context.getDir,
 * and on failure moves to a new suffix built from the process name and System.nanoTime. The chosen
 * suffix goes to setWebViewDataDirBlock, and the FileLock stays referenced from locker for the
 * life of the process.
 */
package app.util6

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Process
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileLock

@SuppressLint("LogNotTimber")
object WebViewDataDirFixer {
    /**
     * 修正WebView数据目录
     * @param context
     * @param packageName
     * @param processName
     * @param setWebViewDataDirBlock 设置WebView的数据目录
     */
    fun fixWebViewDataDir(context: Context,packageName: String?,processName: String?, setWebViewDataDirBlock: (String) -> Unit) {
        // locker is assigned before any attempt, so a second call does nothing even when the first
        // one failed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && locker == null) {
            val suffix = processName ?: "unknown"
            locker = DataDirLocker(suffix)
            var dataDirToUse = suffix
            try {
                for (i in 0 until MAX_SET_DATA_DIR_TRIES) {
                    try {
                        locker?.let { locker ->
                            val dataDir = context.getDir("webview_$dataDirToUse", Context.MODE_PRIVATE).canonicalPath
                            locker.acquireLock(dataDir)
                        }
                        break
                    } catch (e: Exception) {
                        Log.w(
                            "WebViewDataDirFixer",
                            "Failed to set web directory processName:$processName packageName:$packageName dataDirToUse:$dataDirToUse times:$i"
                        )
                        // For example, process "app:web" that fails its first try moves to
                        // "app:web_" followed by the current nanoTime value.
                        dataDirToUse = "${suffix}_${System.nanoTime()}"
                    }
                }
                // The last candidate directory is used even when every lock attempt failed
                setWebViewDataDirBlock(dataDirToUse)
                Log.w(
                    "WebViewDataDirFixer",
                    "Set web data directory to $dataDirToUse on process $processName,PackageName:$packageName"
                )
                return  // 成功设置则直接退出
            } catch (e: Exception) {
                Log.w(
                    "WebViewDataDirFixer",
                    "Failed to set web directory processName:$processName packageName:$packageName dataDirToUse:$dataDirToUse"
                )
            }
        } // only fix for P
    }

    var locker: DataDirLocker? = null

    /**
     * Together with LOCK_RETRIES this allows at most 15 sleeps of 100 ms, about 1.5 s of waiting
     * for one directory.
     */
    private const val LOCK_RETRY_MILLIS = 100L

    private const val LOCK_RETRIES = 16

    private const val MAX_SET_DATA_DIR_TRIES = 20

    /**
     * mProcessName is written into the lock file so that a competing process can name the owner in
     * its error.
     */
    class DataDirLocker(val mProcessName: String) {
        var mLock: FileLock? = null

        /**
         * @param dataDir Directory to lock.  Directory must already exist.
         * @throws RuntimeException if the lock could not be acquired.
         */
        fun acquireLock(dataDir: String) {
            val lockFile = File(dataDir, "webview_data_fake.lock")
            val stream: RandomAccessFile = try {
                RandomAccessFile(lockFile, "rw")
            } catch (e: IOException) {
                throw RuntimeException("Failed to create lock file $lockFile", e)
            }
            var acquired = false
            var start = 0
            while (start < LOCK_RETRIES) {
                try {
                    // tryLock returns null at once when another process holds the lock, and an
                    // IOException is treated the same way and retried.
                    mLock = stream.channel.tryLock()
                } catch (e: IOException) {
                    // ignored
                }
                if (mLock != null) {
                    acquired = true
                    try {
                        // Write our pid and process name to the lock file.
                        stream.setLength(0)
                        stream.writeInt(Process.myPid())
                        stream.writeUTF(mProcessName)
                    } catch (e: IOException) {
                        // Log and ignore.
                        Log.w("WebViewDataDirLocker", "Failed to write info to lock file", e)
                    }
                    break
                } else {
                    // There is no sleep after the final attempt, so failure is reported without an
                    // extra delay.
                    if (start != LOCK_RETRIES - 1) {
                        try {
                            Thread.sleep(LOCK_RETRY_MILLIS)
                        } catch (e: InterruptedException) {
                            // Ignored.
                        }
                    }
                }
                start++
            }
            if (!acquired) {
                // Try to gather some information about who the lock holder is.
                val failureMessage = StringBuilder()
                failureMessage.append(
                    "Using WebView from more than one process at once "
                            + "with the same data directory is not supported. https://crbug.com/558377 : "
                )
                failureMessage.append("Current process ").append(mProcessName)
                failureMessage.append(" (pid ").append(Process.myPid()).append("), ")
                failureMessage.append("lock owner ")
                try {
                    // Nothing was written, so the stream is still at offset 0 and this reads the
                    // owner's record.
                    val otherPid = stream.readInt()
                    val otherProcessName = stream.readUTF()
                    failureMessage
                        .append(otherProcessName).append(" (pid ").append(otherPid).append(")")

                    // Check whether the lock owner's pid is still running.
                    try {
                        // Signal 0 only tests whether the pid exists; if no exception is thrown,
                        // nothing is appended.
                        Os.kill(otherPid, 0)
                    } catch (e: ErrnoException) {
                        when (e.errno) {
                            OsConstants.EPERM ->
                                // Can't send signal to alien process.  pid may have wrapped.
                                failureMessage.append(" pid has been reused!")
                            OsConstants.ESRCH -> failureMessage.append(" doesn't exist!")
                            else -> failureMessage.append(" status unknown!")
                        }
                    }
                } catch (e: IOException) {
                    failureMessage.append(" unknown")
                }
                try {
                    // The fixer catches the RuntimeException thrown below and moves on to the next
                    // suffix.
                    stream.close()
                } catch (e: IOException) {
                    // Ignored.
                }
                throw RuntimeException(failureMessage.toString())
            }
        }
    }
}
