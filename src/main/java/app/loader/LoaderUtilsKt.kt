/*
 * Collects file, zip, hashing, HTTP and threading helpers for the loader. Background work runs on
 * a shared cached thread pool or a lazily created IO coroutine scope, and runQuietly decides
 * whether a failure is rethrown (debug) or only printed. File writes go through writeStream, which
 * first ensures the parent directory, so writeText, writeJson and downloadFile all behave the same
 * way. The zip helpers open an archive with ZipFile or RandomAccessFile to read a version asset,
 * list entries, find the trailing record and detect native ABIs. syncOnFile holds an in-process
 * monitor on the interned canonical path together with a file lock from lockWithRetry, and runs
 * onSync under both.
 */
package app.loader

import app.delegate.AppRuntime
import com.meta.p4n.tags.enums.initialize.ProcessType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import kotlin.math.max
import org.json.JSONObject
import logging.Logger2

/**
 * Cached pool: each task reuses an idle thread or gets a new one, so execAsync has no upper bound
 * on concurrent threads.
 */
val asyncExecutor: ExecutorService = Executors.newCachedThreadPool()
val ioScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

val noOpCache: Logger = NoOpLogger

/**
 * The only headers openConnection2 sets on its requests.
 */
val defaultHeaders: Map<String, String> by lazy {
    mapOf("Charset" to "UTF-8")
}

private val jsonHeaders: Map<String, String> by lazy {
    hashMapOf(
        "Content-Type" to "application/json; charset=utf-8",
        "Charset" to "UTF-8"
    )
}

fun execAsync(exec: () -> Unit) {
    asyncExecutor.execute { exec.invoke() }
}

fun asyncLater(delayTime: Long, unit: TimeUnit, call: () -> Unit) {
    ioScope.launch {
        // A negative delayTime is clamped to zero, so the call runs as soon as the IO dispatcher
        // schedules it.
        delay(unit.toMillis(delayTime.coerceAtLeast(0L)))
        runQuietly(call)
    }
}

/**
 * Copies recursively and stops at the first failing child, so on false the destination may already
 * hold part of the tree.
 */
fun copyDirectory(src: File, dst: File): Boolean {
    return try {
        if (!src.exists()) return false
        if (!dst.exists()) {
            if (!dst.mkdirs()) return false
        }
        // If list() returns null (unreadable), the copy counts as done and returns true.
        val files = src.list() ?: return true
        for (fileName in files) {
            val newSrc = File(src, fileName)
            val newDst = File(dst, fileName)
            if (newSrc.isDirectory) {
                if (!copyDirectory(newSrc, newDst)) return false
            } else {
                if (!copyFile(newSrc, newDst)) return false
            }
        }
        true
    } catch (_: Throwable) {
        false
    }
}

fun copyFile(src: File, dst: File): Boolean {
    if (!src.exists()) return false
    // The result is ignored here; if the parent is missing, opening the output stream throws and
    // the catch returns false.
    ensureParentDirectory(dst)
    return try {
        src.inputStream().use { input ->
            dst.outputStream().use { output ->
                input.channel.use { inChannel ->
                    val outChannel = output.channel
                    inChannel.transferTo(0, inChannel.size(), outChannel)
                }
            }
        }
        true
    } catch (_: Throwable) {
        false
    }
}

@Throws(IOException::class)
fun File.downloadFile(url: String, retry: Int): Boolean {
    // Each non-200 response costs one try: with retry = 3 at most three requests are made before
    // false is returned. Exceptions such as timeouts are not retried and propagate to the caller.
    if (retry <= 0) return false
    with(URL(url).openConnection() as HttpURLConnection) {
        useCaches = false
        requestMethod = "GET"
        connectTimeout = 30 * 1000
        readTimeout = 30 * 1000

        val saveFile = this@downloadFile
        when (responseCode) {
            200 -> {
                // Replaces any existing content of the receiver file and closes the response
                // stream afterwards.
                writeStream(inputStream, saveFile, true)
                return true
            }
            else -> {
                return downloadFile(url, retry - 1)
            }
        }
    }
}

fun runQuietly(call: () -> Unit) {
    runCatching {
        call()
    }.onFailure { throwable ->
        if (PluginHost.debugEnabled) throw throwable else throwable.printStackTrace()
    }
}

fun runForProcess(processType: ProcessType, action: () -> Unit) {
    // Passing ProcessType.A runs the action in every process; any other type runs it only when it
    // matches the current process.
    if (AppRuntime.processType == processType || processType == ProcessType.A) {
        runQuietly(action)
    }
}

fun findFiles(root: File, isFileExpected: (File) -> Boolean): ArrayList<File> {
    val results = arrayListOf<File>()
    try {
        if (!root.exists()) return results
        if (root.isDirectory) {
            // Walks depth first; if any level throws, whatever was collected at that level is
            // still returned.
            root.listFiles()?.forEach { results.addAll(findFiles(it, isFileExpected)) }
        } else {
            if (isFileExpected(root)) {
                results.add(root)
            }
        }
    } catch (_: Throwable) {
    }
    return results
}

fun cacheFor(url: String, isReleaseLib: Boolean): Logger {
    return if (isReleaseLib) noOpCache else ConsoleLogger(url)
}

fun cacheFor(url: String): Logger {
    // Release mode is taken to be "debug off", so non-debug builds get noOpCache.
    return cacheFor(url, !PluginHost.debugEnabled)
}

@Throws(IOException::class)
fun File.readJson(): JSONObject {
    // readText is told to close the FileInputStream once the text is read.
    return JSONObject(readText(FileInputStream(this), true))
}

@Throws(IOException::class)
fun writeJson(obj: JSONObject, file: File) {
    writeText(file, obj.toString())
}

@Throws(IOException::class)
fun writeText(file: File, text: String) {
    writeStream(
        ByteArrayInputStream(text.toByteArray(Charsets.UTF_8)),
        file,
        true
    )
}

// Runs block on this; closes it afterwards only when andClose is true
fun <T : AutoCloseable, R> T.use(andClose: Boolean, block: (T) -> R): R {
    return if (andClose) use(block) else block(this)
}

fun readText(stream: InputStream, andClose: Boolean): String {
    return stream.use(andClose) {
        InputStreamReader(stream, Charsets.UTF_8).buffered().readText()
    }
}

/**
 * The output file is always closed; the source stream is closed only when andClose is true. Throws
 * IOException when the parent directory cannot be ensured.
 */
fun writeStream(stream: InputStream, file: File, andClose: Boolean) {
    val buf = ByteArray(16 * 1024)
    if (!ensureParentDirectory(file)) throw IOException("preFolder failed: $file")
    file.outputStream().use(true) { output ->
        stream.use(andClose) {
            while (true) {
                val ret = stream.read(buf)
                if (ret == -1) break
                output.write(buf, 0, ret)
            }
            output.flush()
        }
    }
}

@Throws(IOException::class)
fun File.readLibVersion(): String {
    ZipFile(this).use {
        val entry = it.getEntry("assets/lib_version")
        val content = readText(it.getInputStream(entry), true)
        // Drops the first two characters of the asset's text and trims the rest.
        return content.substring(2).trim()
    }
}

fun File.listLibEntries(): List<Pair<String, Long>> {
    return runCatching {
        ZipFile(this).use {
            val list = mutableListOf<Pair<String, Long>>()
            for (i in it.entries()) {
                if (i.isDirectory) continue
                // Keeps every non-directory entry under the "lib/armeabi-v7a" prefix, paired with
                // its CRC.
                i.name.takeIf { name ->
                    name.startsWith("lib/armeabi-v7a") && name.endsWith("")
                }?.let { name ->
                    list.add(name to i.crc)
                }
            }
            list
        }
    }.getOrDefault(emptyList())
}

@Throws(Exception::class)
fun File.readZipComment(): String {
    val file = this
    RandomAccessFile(file, "r").use { raf ->
        val start = file.length()
        // Reads the last 1024 bytes of the file, where the trailing zip record and its comment are
        // expected.
        val seekPos = start - 1024

        raf.seek(seekPos)
        val buffer = ByteArray((start - seekPos).toInt())

        raf.read(buffer, 0, buffer.size)
        val pos = buffer.size - 22
        // Fast path: the signature sits exactly 22 bytes from the end, meaning the fixed record
        // ends the file.
        val result = when (ZipEntryReader.readIntLE(buffer, pos)) {
            101010256L -> ZipEntryReader(raf, Segment(start - 22, start))
            else -> (buffer.size - 18 downTo 3).firstNotNullOfOrNull { index ->
                if (buffer[index] == 6.toByte() &&
                    ZipEntryReader.readIntLE(buffer, index - 3) == 101010256L
                ) {
                    // The two-byte little-endian comment length is at offset 20 of the record.
                    val commentLenStart = index - 3 + 20
                    val commentLen = (when {
                        buffer.size - commentLenStart < 2 -> 0
                        else -> (buffer[commentLenStart].toInt() and 0xff) or
                                ((buffer[commentLenStart + 1].toInt() and 0xff) shl 8)
                    }) and 0xFFFF

                    // Accepts a candidate only if record plus comment ends exactly at file end.
                    // With a 10-byte comment the record starts at size - 32, and (size - 32) + 22
                    // + 10 = size.
                    if ((index - 3) + 22 + commentLen == buffer.size) {
                        ZipEntryReader(raf, Segment(start - (22 + commentLen), start))
                    } else null
                } else null
            }
        } ?: throw Exception("check zip end failed")
        // Converts whatever ZipEntryReader yields over the chosen segment to a UTF-8 string.
        return result.toString(Charsets.UTF_8)
    }
}

fun File.detectAbi(): Pair<Boolean, String> {
    try {
        val abiTypeSet = hashSetOf<String>()
        ZipFile(this).use {
            val buffer = ByteArray(64)
            for (entry in it.entries()) {
                var abi: String? = null
                if (entry.isDirectory) {
                    if (entry.name == "arm64-v8a") {
                        abi = entry.name
                    } else if (entry.name == "armeabi-v7a") {
                        abi = entry.name
                    }
                } else {
                    if (entry.name.startsWith("lib/arm64-v8a/")) {
                        abi = "arm64-v8a"
                    } else if (entry.name.startsWith("lib/armeabi-v7a/")) {
                        abi = "armeabi-v7a"
                    }
                }
                abi?.let { abiTypeSet += it }
                // Reading every entry fully means any unreadable entry makes the whole call return
                // false to "unknown".
                it.getInputStream(entry).use {
                    // Read each entry through to the end
                    while (it.read(buffer) != -1) {
                    }
                }
            }
            var abiType = "all"
            // Exactly one ABI found gives its name; none or both give "all".
            if (abiTypeSet.size == 1) {
                abiType = abiTypeSet.first()
            }
            return true to abiType
        }
    } catch (_: Throwable) {
    }
    return false to "unknown"
}

fun openConnection2(url: String, query: String): JsonFetcher {
    val headers = defaultHeaders
    val fullUrl = StringBuilder(url.length + query.length + 10).let {
        it.append(url)
        var query2 = query
        if (query2.isNotEmpty()) {
            // 排除第一个多余的 ? 和 &
            if (query2[0] == '&' || query2[0] == '?') query2 = query2.substring(1)
            if (url.indexOf('?', 0) > 0) it.append("&").append(query2) else it.append("?").append(query2)
        } else it
    }.also {
        Logger2.log("" + it)
    }.toString()
    // Only configures the connection; nothing is sent until the returned JsonFetcher uses it.
    val connection = (URL(fullUrl).openConnection() as HttpURLConnection).apply {
        useCaches = false
        requestMethod = "GET"
        connectTimeout = 30_000
        readTimeout = 30_000
        for ((key, value) in headers) {
            setRequestProperty(key, value)
        }
    }
    return JsonFetcher(connection)
}

fun StringBuilder.appendJoined(separator: Char?, vararg items: Any?) {
    // Items are written with the separator between them but not before the first or after the
    // last.
    if (items.isEmpty()) return
    append(items[0])
    for (i in 1 until items.size) {
        append(separator)
        append(items[i])
    }
}

fun <O> join(vararg items: O): String {
    return StringBuilder().apply {
        appendJoined(' ', *items)
    }.toString()
}

fun ensureDirectory(folder: File): Boolean {
    return try {
        // An existing path that is a plain file yields false rather than being replaced.
        if (folder.exists()) folder.isDirectory else folder.mkdirs()
    } catch (_: Throwable) {
        false
    }
}

fun ensureParentDirectory(file: File): Boolean {
    return try {
        val canonicalFile = File(file.canonicalPath)
        val parent = canonicalFile.parentFile ?: return false
        // True when the file itself exists, its parent exists, or the parent could be created; a
        // canonical path with no parent gives false.
        canonicalFile.exists() || parent.exists() || parent.mkdirs()
    } catch (_: Throwable) {
        false
    }
}

@Throws(Exception::class)
fun lockWithRetry(channel: FileChannel, deep: Int): FileLock {
    try {
        return channel.lock()
    } catch (ignore: Throwable) {
        // Starting from deep = 1, this makes 33 attempts with sleeps of 2, 4, … 64 ms (1056 ms in
        // total), then rethrows the last error.
        if (deep > 32) throw ignore
        Thread.sleep(deep * 2L)
    }
    return lockWithRetry(channel, deep + 1)
}

fun File.sha1Hex(): String? {
    // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so byte 0x0A gives
    // "10a" and then "0a".
    fun ByteArray.toHex(): String? { return joinToString("") { ((it.toInt() and 0xff) + 0x100).toString(16).substring(1) } }
    // Hashes the whole file as a stream; any exception, including a missing file, yields null.
    return try {
        val digest = MessageDigest.getInstance("SHA-1")
        inputStream().use {
            var len = 0
            val buf = ByteArray(1024)
            while (len != -1) {
                len = it.read(buf)
                if (len > 0) digest.update(buf, 0, len)
            }
            digest.digest().toHex()
        }
    } catch (_: Exception) {
        null
    }
}

@Throws(IOException::class, NoSuchAlgorithmException::class)
fun digestFile(file: RandomAccessFile, algorithm: String): String {
    @Throws(IOException::class)
    fun RandomAccessFile.readChunk(pos: Long, buffer: ByteArray, offset: Int) {
        // Position is clamped into the file, while the size is derived from the unclamped pos and
        // capped at 32 bytes.
        val position = pos.coerceIn(0L until length())
        seek(position)
        val avail = length() - pos
        val size = 32L.coerceIn(0L..max(0L, avail)).toInt()
        read(buffer, offset, size)
    }
    // Hashes only three 32-byte samples (start, middle, end) rather than the whole file. For a
    // 100-byte file they start at 0, 34 and 68.
    val buffer = ByteArray(32 * 3)
    file.readChunk(0, buffer, 0)
    file.readChunk((file.length() - 32L) / 2, buffer, 32)
    file.readChunk(file.length() - 32L, buffer, 32 * 2)
    val digest = MessageDigest.getInstance(algorithm)
    digest.update(buffer)
    return digest.digest().joinToString("") { ((it.toInt() and 0xff) + 0x100).toString(16).substring(1) }
}
@Throws(IOException::class, NoSuchAlgorithmException::class)
fun File.sha1File(): String {
    val file = this
    return RandomAccessFile(file, "r").use {
        // Unlike sha1Hex, this is the sampled digest from digestFile, so two files that match in
        // those 96 bytes give the same value.
        digestFile(it, "SHA1")
    }
}

fun <T> syncOnFile(flag: File, onSync: (File) -> T) {
    @Throws(Exception::class)
    fun ensureCreateFile(file: File) {
        // Passes if the flag is already a regular file; otherwise the parent is ensured and
        // createNewFile must succeed.
        val hasFile = file.isFile or (runCatching {
            File(file.canonicalPath).let {
                it.exists() || it.parentFile?.exists() == true || it.parentFile?.mkdirs() == true
            }
        }.getOrDefault(false) and file.createNewFile())
        if (!hasFile) throw Exception("create file failed: $file")
    }
    // Interning the canonical path gives one shared monitor per path, so threads in this process
    // take turns, and the file lock coordinates with other processes.
    synchronized(flag.canonicalPath.intern()) {
        ensureCreateFile(flag)
        RandomAccessFile(flag, "rw").use {
            val lock = lockWithRetry(it.channel, 1)
            // The lock is released right after onSync returns or throws, before the file is
            // closed.
            lock.use { onSync(flag) }
        }
    }
}
