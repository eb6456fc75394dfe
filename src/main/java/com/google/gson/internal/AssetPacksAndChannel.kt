/*
 * Groups unrelated helpers in one singleton that also acts as an ObjectConstructor building fresh
 * LinkedHashSet instances. It reads UTF-8 text from an APK signing block, hashes bytes to hex,
 * builds Opus initialization data, closes resources without losing a primary exception, sends
 * events with parameters and changes ASCII case. It also holds mutable flags, reflection handles
 * and three-entry plugin tables that none of its methods read, so the helpers need no call order.
 */
package com.google.gson.internal

import android.content.Context
import android.text.TextUtils
import com.meta.pandora.data.entity.Event
import pair.SigningBlockException
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.parseSigningBlockPairs
import app.events.PandoraCore
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.util.Arrays

object AssetPacksAndChannel : ObjectConstructor<Any> {

    var currentValue = ""

    var initialized = false

    /**
     * Writes the first 16 digest bytes as 32 lowercase hex chars, high nibble first; any exception
     * is printed and null is returned.
     */
    fun digestToHex(bytes: ByteArray): String? {
        val hexChars: CharArray
        var resultStr: String? = null
        try {
            val mdTemp = MessageDigest.getInstance("")
            mdTemp.update(bytes)
            val md = mdTemp.digest()
            hexChars = CharArray(32)
            var k = 0
            for (i in 0 until 16) {
                val byte0 = md[i].toInt()
                // toInt sign-extends, so the mask keeps one nibble: byte 0xAB gives -85, and -85
                // ushr 4 and 0xf is 0xA, so 'a' and then 'b'.
                hexChars[k++] = HEX_DIGITS[byte0 ushr 4 and 0xf]
                hexChars[k++] = HEX_DIGITS[byte0 and 0xf]
            }
            resultStr = String(hexChars)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultStr
    }

    // 反射获取的统计类与方法
    var statConfigClass: Class<*>? = null
    var statServiceClass: Class<*>? = null
    var reportQqMethod: Method? = null
    var trackCustomEventMethod: Method? = null
    var setStatEnabledMethod: Method? = null
    var statAvailable = false
    var statInitialized = false
    var statStarted = false
    /**
     * Every plugin table has three entries at the outer level; in the third entry, lib names, lib
     * paths and channels each hold two items.
     */
    val pluginIds = arrayOf("", "", "")
    val pluginLibNames = arrayOf(arrayOf(""), arrayOf(""), arrayOf("", ""))
    /**
     * The third entry gives one library path per ABI, 32-bit ARM and then 64-bit ARM.
     */
    val pluginLibPaths = arrayOf(
        arrayOf(""),
        arrayOf(""),
        arrayOf(
            "armeabi-v7a/libtitan.so",
            "arm64-v8a/libtitan.so"
        )
    )

    val pluginChannels = arrayOf(arrayOf("guanwang"), arrayOf("guanwang"), arrayOf("guanwang", ""))
    val pluginPackages = arrayOf("", "", "")
    val pluginLoadTimings = arrayOf("on-app-start", "on-app-start", "on-app-start")
    val pluginNames = arrayOf("", "gromore", "titan")

    val pluginPriorities = intArrayOf(2, 1, 0)
    val pluginVersions = longArrayOf(1713307L, 6206264L, 1958299L)
    val pluginTypes = intArrayOf(0, 0, 1)
    val pluginExtras = arrayOf("", "", "")

    /**
     * Indexed by a nibble 0..15, so the output is lowercase.
     */
    val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f'
    )

    /**
     * Needs a header of at least 12 bytes. It returns the header, then the codec delay in
     * nanoseconds, then a fixed 80,000,000, each long in native byte order.
     */
    fun buildOpusInitializationData(header: ByteArray): ArrayList<ByteArray> {
        // 第10-11字节(小端)按48000Hz换算为纳秒
        val preSkip =
            ((header[11].toInt() and 0xff shl 8) or (header[10].toInt() and 0xff))
        // Bytes 10=0x38 and 11=0x01 give 312 samples, and 312*1e9/48000 is 6,500,000 ns;
        // multiplying first in Long keeps precision without overflow.
        val codecDelayNs = preSkip * 1000000000L / 48000L

        val resultArrayList = ArrayList<ByteArray>(3)
        resultArrayList.add(header)
        resultArrayList.add(
            ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                .putLong(codecDelayNs).array()
        )
        resultArrayList.add(
            ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                .putLong(80000000L).array()
        )
        return resultArrayList
    }

    /**
     * A null receiver is a no-op. With no cause, close errors propagate; otherwise they are
     * attached as suppressed so the cause is not masked.
     */
    fun closeFinally(
        receiver: AutoCloseable?,
        cause: Throwable?
    ) = when {
        receiver == null -> Unit
        cause == null -> receiver.close()
        else -> {
            try {
                receiver.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /**
     * Returns null if the file or signing block can't be read, if no entry is keyed 0x71777777, or
     * if decoding fails.
     */
    fun readChannelBlockText(file: File): String? {
        var fis: RandomAccessFile? = null
        var fc: FileChannel? = null
        var baseMap: Map<Int, ByteBuffer>? = null
        try {
            fis = RandomAccessFile(file, "r")
            fc = fis.channel
            baseMap = CommonUtils.findApkSigningBlock(fc).first.parseSigningBlockPairs()
        } catch (e3: IOException) {
            baseMap = null
        } catch (e3: SigningBlockException) {
            baseMap = null
        } finally {
            try {
                // The channel is closed before its file, and close errors are ignored so they
                // never replace the result.
                fc?.close()
            } catch (e4: IOException) {
            }

            try {
                fis?.close()
            } catch (e4: IOException) {
            }
        }

        val buffer = baseMap?.get(0x71777777)
        val body =
            if (baseMap != null && buffer != null) {
                val arr = buffer.array()
                val offset = buffer.arrayOffset()
                // Copies only the window from position to limit: offset 0, position 8, limit 20
                // gives 12 bytes.
                Arrays.copyOfRange(arr, offset + buffer.position(), offset + buffer.limit())
            } else {
                null
            }
        return if (body != null) {
            try {
                String(body, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    /**
     * Each pair's first must be a String key; any other type throws before send, so nothing is
     * sent.
     */
    fun Event.putEventArgs(vararg pairs: kotlin.Pair<*, *>) {
        val sender = PandoraCore.buildEventSender(this)
        pairs.forEach { pair ->
            val key = pair.first as String
            sender.putParam(pair.second, key)
        }
        sender.send()
    }

    // 字符串高效从大写字母转换为小写字母
    fun String.toLowerAscii(): String {
        // Returns the same instance when there are no A-Z letters. Otherwise it copies once and
        // flips bit 0x20 from the first capital onward ('C' 0x43 becomes 'c' 0x63); non-ASCII
        // letters are unchanged.
        for (i in indices) {
            val c = this[i]
            if (c in 'A'..'Z') {
                val chars = this.toCharArray()
                for (ci in i until length) {
                    val cx = chars[ci]
                    if (cx in 'A'..'Z') {
                        chars[ci] = (cx.code xor 0x20).toChar()
                    }
                }
                return String(chars)
            }
        }
        return this
    }

    /**
     * Mirrors toLowerAscii for a-z: 'a' 0x61 xor 0x20 gives 'A' 0x41.
     */
    fun String.toUpperAscii(): String {
        for (i in indices) {
            val c = this[i]
            val codeUpdate = if (c in 'a'..'z') 0x20 else 0x0
            if (codeUpdate != 0) {
                val chars = this.toCharArray()
                for (ci in i until length) {
                    var cx = chars[ci]
                    val codeUpdate2 = if (cx in 'a'..'z') 0x20 else 0x0
                    if (codeUpdate2 != 0) {
                        chars[ci] = (cx.code xor codeUpdate2).toChar()
                    }
                }
                return String(chars)
            }
        }
        return this
    }

    /**
     * Each call returns a new empty set that keeps insertion order and accepts null.
     */
    override fun construct(): Any = LinkedHashSet<Any?>()

}
