/*
 * Stores strings in a single-value DiskLruCache under the app's files directory and reads them
 * back. putAsync turns non-String values into Gson JSON and getAsync parses them back, both on
 * Dispatchers.IO, while getString reads on the caller's thread.
 */
package app.dao

import android.app.Application
import app.loader.StorageInfo
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.disklrucache.DiskLruCache
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.StringWriter
import java.lang.reflect.Type

class DiskCache(application: Application) {

    /**
     * Each entry has one value file, and the cache is capped at 50L * 1024 * 1024 = 52,428,800
     * bytes.
     */
    private val cache: DiskLruCache = DiskLruCache.open(application.filesDir, 202105, 1, 50L * 1024 * 1024)

    private fun cache(key: String, result: String) {
        // Writes only when StorageInfo reports positive free space; any exception in the write is
        // caught and printed, never thrown.
        if (StorageInfo.availableSpace() > 0) kotlin.runCatching {
            val edit = cache.edit(key) ?: return@runCatching
            try {
                var writer: OutputStreamWriter? = null
                try {
                    val stream = FileOutputStream(edit.getFile(0))
                    writer = OutputStreamWriter(stream, Charsets.UTF_8)
                    writer!!.write(result)
                } finally {
                    // Any exception from close ends up in onFailure, so the edit is not committed.
                    writer?.close()
                }
                // commit the edit
                edit.commit()
            } finally {
                // Rolls the entry back when commit was not reached, for example after a failed
                // write.
                edit.abortUnlessCommitted()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Any failure, including a parse error, yields null instead of an exception.
     */
    suspend fun <T : Any> getAsync(key: String, type: Type): T? = withContext(Dispatchers.IO) {
        runCatching {
            GsonUtil.gson.fromJson<T>(
                getString(key),
                type
            )
        }.getOrNull()
    }

    /**
     * Returns an empty string for a key with no entry, otherwise the whole value file decoded as
     * UTF-8, copied 1024 chars at a time.
     */
    fun getString(key: String): String {
        val snapshot = cache.get(key) ?: return ""
        val input = FileInputStream(snapshot.getFile(0))
        val reader = InputStreamReader(input, Charsets.UTF_8)
        return reader.use {
            val writer = StringWriter()
            val buff = CharArray(1024)
            var len: Int;
            while (reader.read(buff).also { len = it } != -1) {
                writer.write(buff, 0, len)
            }
            writer.toString()
        }
    }

    /**
     * A String is stored as is; any other value is stored as its Gson JSON.
     */
    suspend fun <T : Any> putAsync(key: String, data: T) = withContext(Dispatchers.IO) {
        when (data) {
            is String -> cache(key, data)
            else -> cache(key, GsonUtil.gson.toJson(data))
        }
    }
}
