/*
 * Applies a bsdiff patch to an old file through a native library to produce a new file, returning
 * success, the native return code and its message. Each run takes a fresh request index and
 * registers an optional progress callback under it. It then calls the native bsPatch synchronously
 * on the caller's thread and removes the callback in finally. The native side calls back into
 * onProgress with that index; the callback is looked up under a lock and invoked on the main
 * dispatcher. The index counter and the callback map are shared by concurrent runs, each guarded
 * by its own lock.
 */
package com.meta.lib.bspatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import timber.log.Timber

object BsPatch {
    /**
     * Last issued request index, advanced under the object's monitor in runPatch, so the first run
     * gets 1.
     */
    private var requestIndex = 0
    /**
     * Maps a request index to its progress callback; every access synchronizes on the map itself.
     */
    private val progressCallbacks: HashMap<Int, (Float) -> Unit> = HashMap()

    init {
        // Loaded when the object initializes, so the native bsPatch is bound before any run.
        System.loadLibrary("bspatch")
    }

    private val scope: CoroutineScope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CoroutineScope(Dispatchers.Main)
    }

    @JvmStatic
    fun registerCallback(index: Int, callback: ((Float) -> Unit)?) {
        // A null callback leaves nothing registered, so onProgress finds no entry for that index.
        if (callback == null) {
            return
        }
        synchronized(progressCallbacks) {
            progressCallbacks.put(index, callback)
        }
    }


    @JvmStatic
    fun getErrorMessage(retCode: Int): String {
        return when (retCode) {
            //@formatter:off
            0         -> "ok"
            10001     -> "Error opening the patch file"
            10002     -> "Error reading the patch file"
            10003     -> "Error opening the old file"
            10004     -> "Error opening the new file"
            10005     -> "Cannot obtain the size of old file"
            10006     -> "WriteAll() failed"
            10007     -> "Error seeking input file to offset"
            10008     -> "Error reading from input file"
            10009     -> "Error writing to new file"
            10010     -> "Error closing new file"
            20001     -> "Error parsing the old extents"
            20002     -> "Error parsing the new extents"
            20003     ->"Failed to initialize patch reader"
            20004     -> "Failed to initialize patch reader"
            20005     -> "Corrupt patch"
            20006     -> "Failed to read stream"
            20007     -> "EOF reached while reading from input file"
            20008     -> "Failed to read diff stream"
            20009     -> "Failed OldPos out of bound INT64_MAX"
            20010     -> "Failed to finish the patch reader"
            20011     -> "GetObjectClass BsPatch is null"
            20012     -> "GetMethodId OnProgress is null"
            20013     -> "OutOfMemory"
            20014     -> "Unsupported compressor"
            20015     -> "Not a bsdiff patch"
            else      -> "unknown"
            //@formatter:on
        }
    }

    /**
     * 进行增量合并
     * @param oldFile String 旧版文件路径
     * @param newFile String 合并后的新文件路径
     * @param patch String patch文件路径
     * @param callback Function1<Float, Unit>? onProgress进度回调 （选传值）
     * @param tempPath String? 临时路径 （选传值）
     * @param extraPath String? 额外路径 （选传值）
     * @return Triple<Boolean, Int, String>
     */
    @JvmStatic
    fun runPatch(
        oldFile: String,
        newFile: String,
        patch: String,
        callback: ((Float) -> Unit)? = null,
        tempPath: String? = null,
        extraPath: String? = null
    ): Triple<Boolean, Int, String> {
        val startTime = System.currentTimeMillis()
        val index: Int
        synchronized(this@BsPatch) {
            // Wraps to 0 once the counter reaches Int.MAX_VALUE, so the increment never overflows;
            // otherwise a counter of 5 yields index 6.
            if (requestIndex >= Int.MAX_VALUE) {
                requestIndex = 0
                index = requestIndex
            } else {
                requestIndex++
                index = requestIndex
            }
        }
        // Registered before the native call so that progress reported during bsPatch can find it.
        registerCallback(index, callback)
        try {
            Timber.d("BsPatch patch(%s) start", index)
            // The native argument order is new, old, patch, unlike runPatch's parameters; the last
            // flag tells the native side whether to report progress.
            val retCode = bsPatch(
                index,
                newFile, oldFile, patch, tempPath, extraPath, false, 0,
                callback != null
            )
            Timber.d(
                "BsPatch patch(%s) result:%s cost:%s",
                index,
                retCode,
                System.currentTimeMillis() - startTime
            )
            // Success means return code 0; for example, 20005 gives (false, 20005, "Corrupt
            // patch").
            return Triple(retCode == 0, retCode, getErrorMessage(retCode))
        } catch (t: Throwable) {
            Timber.e(
                t,
                "BsPatch patch error cost:%s, oldFile:%s, newFile:%s, patch%s",
                System.currentTimeMillis() - startTime,
                oldFile,
                newFile,
                patch
            )
            // Any throwable becomes code -1 with the exception class name and message instead of
            // propagating.
            return Triple(
                false,
                -1,
                "Catch Error ${t.javaClass.name}-${t.message}",
            )
        } finally {
            // Runs on every exit path, so the map does not keep callbacks of finished runs.
            unregisterCallback(index)
        }
    }

    /**
     * 进行增量合并，内部在同步执行，计算过程比较耗时请做异步处理
     * @param oldFile File 旧版文件
     * @param newFile File 合并后的新文件
     * @param patch File patch文件
     * @param listener Function1<Float, Unit>? onProgress进度回调
     * @return Triple<Boolean, Int, String>
     */
    @JvmStatic
    fun patchFiles(
        oldFile: File,
        newFile: File,
        patch: File,
        listener: ((Float) -> Unit)? = null,
    ): Triple<Boolean, Int, String> {
        // newFile.length() is 0 when that file does not exist yet.
        Timber.d("BsPatch patch %s, %s", oldFile.length(), newFile.length())
        return runPatch(
            oldFile.absolutePath,
            newFile.absolutePath,
            patch.absolutePath,
            listener,
        )
    }

    @JvmStatic
    fun unregisterCallback(index: Int) {
        synchronized(progressCallbacks) {
            progressCallbacks.remove(index)
        }
    }

    /**
     * native层会回调
     * @param progress Float
     * @return Int
     */
    private fun onProgress(
        id: Int,
        progress: Float
    ): Int {
        Timber.d("BsPatch onProgress $id, $progress")
        // The lock covers only the lookup; the callback runs later on the main dispatcher, so it
        // can fire after runPatch has returned and unregistered it.
        synchronized(progressCallbacks) { progressCallbacks[id] }?.let {
            scope.launch {
                it.invoke(progress)
            }
        }
        // Returns 1 whether or not a callback was found.
        return 1
    }

    private external fun bsPatch(
        index: Int,
        newFile: String,
        oldFile: String,
        patchFile: String,
        tempPath: String? = null,
        extraPath: String? = null,
        sourceNormalized: Boolean,
        type: Int,
        needProgress: Boolean
    ): Int
}
