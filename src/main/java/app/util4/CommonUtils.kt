/*
 * Collects stand-alone helpers as static members of one companion object. They cover media codec
 * strings and MPEG-TS clock reads, locating and splitting the APK Signing Block, linear-light
 * colour blending, string, hash, gzip and AES helpers, coroutine Job helpers, Koin scope lookup,
 * MIME and path checks, and device ROM detection. Most helpers are independent.
 * findApkSigningBlock produces the little-endian buffer that parseSigningBlockPairs expects as its
 * receiver. getRomVersion is the one helper with shared state: it fills romNameCache and
 * romVersion on its first call, and later calls return the cached version.
 */
package app.util4

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.ipc.manager.MgsManager
import com.meta.box.function.metaverse.KoinHolder
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import app.lifecycle5.MetaVerseResponses
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import pair.SigningBlockException
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import com.meta.box.util.GsonUtil
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.util.ParsableByteArray
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * The instance side only satisfies the interface: it reports itself available and has nothing to
 * release. All real work sits in the companion.
 */
class CommonUtils : p.Shutdownable {

    companion object {
        /* rom 名称缓存 */
        @JvmField
        var romNameCache: String? = null

        /* rom 版本缓存 */
        @JvmField
        var romVersion: String? = null

        @JvmField
        var count = 0

        @JvmField
        val START_CODE = byteArrayOf(0, 0, 0, 1)


        /**
         * For value 5 and unit 1000, maxValue is Long.MAX_VALUE / 1000, so 5 falls in range and
         * the result is 5000.
         */
        @JvmStatic
        fun scaleByUnit(value: Long, unit: Int): Long {
            // Non-positive input gives 0. Products that would exceed Long.MAX_VALUE saturate to
            // Long.MAX_VALUE instead of overflowing. With a factor of 1000, any value above
            // Long.MAX_VALUE / 1000 returns Long.MAX_VALUE.
            if (value <= 0L) {
                return 0L
            }
            val factor = unit.toLong()
            val maxValue = Long.MAX_VALUE / factor
            return if (value in 0L..maxValue) {
                value * factor / 1L
            } else {
                Long.MAX_VALUE
            }
        }

        /**
         * Builds the codecs string of an AVC video from its profile, constraints and level.
         */
        @JvmStatic
        fun avcCodecString(profileInt: Int, constraintsInt: Int, levelInt: Int): String {
            // Each part is printed as two upper-case hex digits. For example, profile 100,
            // constraints 0 and level 40 give "avc1.640028".
            return String.format(
                "avc1.%02X%02X%02X",
                profileInt,
                constraintsInt,
                levelInt
            )
        }

        /**
         * Returns an immutable copy of the specified list which is either the empty list, a singleton
         * list or an unmodifiable list backed by a copy of the given elements.
         */
        @JvmStatic
        fun <T> List<T>.unmodifiableCopy(): List<T> {
            return when (size) {
                0 -> emptyList()
                1 -> java.util.Collections.singletonList(first())
                else -> java.util.Collections.unmodifiableList(ArrayList(this))
            }
        }

        /**
         * Indexed directly by generalProfileSpace, so only 0 to 3 are accepted. Space 0 adds no
         * prefix letter, and any other index throws ArrayIndexOutOfBoundsException.
         */
        @JvmField
        val profileSpaceNames =
            arrayOf("", "A", "B", "C")

        /**
         * Builds the codecs string from profile space letter, profile idc, compatibility flags in
         * hex, tier letter H or L, and level, followed by the constraint bytes. For example, space
         * 0, low tier, idc 1, flags 6, level 93 and constraints [0x90,0,0,0,0,0] give
         * "hvc1.1.6.L93.90".
         */
        @JvmStatic
        fun hevcCodecString(generalProfileSpace:Int, generalTierFlag:Boolean,
                                     generalProfileIdc:Int,
                                     generalProfileCompatibilityFlags:Int,
                                     constraintBytes:IntArray,
                                     generalLevelIdc:Int):String {

            val builder = StringBuilder(
                Util.formatInvariant(
                    "hvc1.%s%d.%X.%c%d",
                    profileSpaceNames[generalProfileSpace],
                    generalProfileIdc,
                    generalProfileCompatibilityFlags,
                    if (generalTierFlag) 'H' else 'L',
                    generalLevelIdc
                )
            )

            // Trailing zero constraint bytes are omitted.
            var i = constraintBytes.size
            // Walks back from the end until a non-zero byte is found. An all-zero array leaves i
            // at 0, so no constraint suffix is appended at all.
            while (i > 0 && constraintBytes[i - 1] == 0) {
                i--
            }
            for (j in 0 until i) {
                builder.append(String.format(".%02X", constraintBytes[j]))
            }
            return builder.toString()
        }

        /**
         * Returns an immutable copy of the specified map which is either the empty map, a singleton map
         * or an unmodifiable map backed by a copy of the given entries.
         */
        @JvmStatic
        fun <K, V> Map<K, V>.unmodifiableMapCopy(): Map<K, V> {
            return when (size) {
                0 -> emptyMap()
                1 -> {
                    val onlyEntry = entries.first()
                    java.util.Collections.singletonMap(onlyEntry.key, onlyEntry.value)
                }

                else -> java.util.Collections.unmodifiableMap(LinkedHashMap(this))
            }
        }



        /**
         * Scans backwards from the last possible EoCD position, trying each comment length from 0
         * up to 65535 or the file size limit. A candidate counts only when the 4-byte signature
         * matches and the record's stored comment length equals the trial length. That match gives
         * the Central Directory offset, and the signing block is then read as the bytes ending
         * right before it. Every failure is thrown, and nothing is returned on a partial match.
         */
        @JvmStatic
        @Throws(IOException::class, SigningBlockException::class)
        fun findApkSigningBlock(channel: FileChannel): Pair<ByteBuffer, Long> {
            // Find the ZIP End of Central Directory (EoCD) record.
            val archiveSize: Long = channel.size()
            if (archiveSize < 22L) {
                throw IOException("APK too small for ZIP End of Central Directory (EOCD) record")
            }
            // The EoCD record is 22 bytes long, so with no trailing comment it starts 22 bytes
            // before the end of the file.
            val maxEocdOffset = archiveSize - 22L
            val maxCommentLength = Math.min(maxEocdOffset, 65535L)
            var commentLength = 0
            while (true) {
                if (commentLength.toLong() > maxCommentLength) {
                    throw IOException("ZIP End of Central Directory (EOCD) record not found")
                }
                val eocdOffset = maxEocdOffset - commentLength
                val signature = ByteBuffer.allocate(4)
                channel.position(eocdOffset)
                channel.read(signature)
                signature.order(ByteOrder.LITTLE_ENDIAN)
                // Little-endian order is applied before getInt so the fixed signature constant is
                // compared in the ZIP byte order.
                if (signature.getInt(0) == 101010256) {
                    val commentLengthBuffer = ByteBuffer.allocate(2)
                    channel.position(eocdOffset + 20L)
                    channel.read(commentLengthBuffer)
                    commentLengthBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val actualCommentLength: Short = commentLengthBuffer.getShort(0)
                    if (actualCommentLength.toInt() == commentLength) {
                        // Read the Central Directory offset from the EoCD record.
                        val cdOffsetBuffer = ByteBuffer.allocate(4)
                        cdOffsetBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        // Here eocdOffset + 20 + 2 + comment equals the file end. Size minus
                        // comment minus 6 is therefore the field at EoCD offset 16. For example, a
                        // 1000-byte file with no comment reads bytes 994 to 997.
                        channel.position(channel.size() - actualCommentLength - 6L)
                        channel.read(cdOffsetBuffer)
                        val cdStartOffset: Long = cdOffsetBuffer.getInt(0).toLong()
                        if (cdStartOffset < 32L) {
                            throw SigningBlockException(
                                "APK too small for APK Signing Block. ZIP Central Directory offset: $cdStartOffset"
                            )
                        }

                        // Look for the APK Signing Block, which must immediately precede the Central Directory.
                        channel.position(cdStartOffset - 24L)
                        // The 24-byte footer holds an 8-byte block size at offset 0, followed by
                        // two 8-byte magic values at offsets 8 and 16. Both magic values must
                        // match.
                        val apkSigningBlockFooter = ByteBuffer.allocate(24)
                        channel.read(apkSigningBlockFooter)
                        apkSigningBlockFooter.order(ByteOrder.LITTLE_ENDIAN)
                        if (apkSigningBlockFooter.getLong(8) != 2334950737559900225L
                            || apkSigningBlockFooter.getLong(16) != 3617552046287187010L
                        ) {
                            throw SigningBlockException("No APK Signing Block before ZIP Central Directory")
                        }
                        val totalSize: Long = apkSigningBlockFooter.getLong(0)
                        // The size must at least cover the footer, and it is capped so that adding
                        // the 8-byte leading size field still fits in an Int.
                        if (totalSize < apkSigningBlockFooter.capacity() || totalSize > 2147483639L) {
                            throw SigningBlockException("APK Signing Block size out of range: $totalSize")
                        }

                        // The footer size excludes the leading 8-byte size field, so 8 is added
                        // for the full block. For example, a totalSize of 4096 reads 4104 bytes
                        // starting at cdStartOffset - 4104.
                        val totalSizeInt = (totalSize + 8L).toInt()
                        val apkSigningBlockOffset = cdStartOffset - totalSizeInt
                        if (apkSigningBlockOffset < 0L) {
                            throw SigningBlockException(
                                "APK Signing Block offset out of range: $apkSigningBlockOffset"
                            )
                        }
                        channel.position(apkSigningBlockOffset)
                        val apkSigningBlock = ByteBuffer.allocate(totalSizeInt)
                        channel.read(apkSigningBlock)
                        apkSigningBlock.order(ByteOrder.LITTLE_ENDIAN)
                        val apkSigningBlockSize = apkSigningBlock.getLong(0)
                        // The first 8 bytes of the block repeat the size. A mismatch between
                        // header and footer rejects the block.
                        if (apkSigningBlockSize != totalSize) {
                            throw SigningBlockException(
                                "APK Signing Block sizes in header and footer do not match: $apkSigningBlockSize vs $totalSize"
                            )
                        }
                        // Returns the whole block, from its leading size field through its footer,
                        // together with its file offset. The buffer is little-endian, as
                        // parseSigningBlockPairs requires.
                        return Pair<ByteBuffer, Long>(apkSigningBlock, apkSigningBlockOffset)
                    }
                }
                commentLength++
            }
        }

        /**
         * Splits a full signing block, as returned by findApkSigningBlock, into ID-to-value
         * entries. It skips the leading 8-byte size field and the 24-byte footer. Each entry is an
         * 8-byte length, then a 4-byte ID, then length-4 value bytes. Values are slices that share
         * content with the receiver. A repeated ID overwrites the earlier value but keeps its
         * first position in iteration order.
         */
        @JvmStatic
        @Throws(SigningBlockException::class)
        fun ByteBuffer.parseSigningBlockPairs(): LinkedHashMap<Int, ByteBuffer> {
            if(order() != ByteOrder.LITTLE_ENDIAN) {
                throw IllegalArgumentException("ByteBuffer byte order must be little endian");
            }

            // Excluding the footer, end below 8 means the capacity is under 32 bytes, so there is
            // no room between the size field and the footer.
            val end =  (capacity() - 24).toInt()
            if (end < 8) {
                throw IllegalArgumentException("end < start: $end < 8")
            }
            val capacity = capacity()
            if (end > capacity()) {
                throw IllegalArgumentException("end > capacity: $end > $capacity")
            }

            // 临时修改ByteBuffer的状态，以提取APK签名块的内容
            val bufferLimit = limit()
            val bufferPosition = position()
            // position(0) runs before limit(end) so that a current position beyond end cannot make
            // the limit call throw. The finally block restores the caller's limit and position
            // whether or not the slice succeeds.
            val block: ByteBuffer = try {
                this.position(0)
                this.limit(end)
                this.position(8)
                val slice = this.slice()
                slice.order(order())
                slice
            } finally {
                this.position(0)
                this.limit(bufferLimit)
                this.position(bufferPosition)
            }

            var pairs = java.util.LinkedHashMap<Int, ByteBuffer>()
            var dataIndex = 0
            while (block.hasRemaining()) {
                dataIndex++;
                // 验证剩余数据是否足够读取一个条目的大小（8字节）
                if (block.remaining() < 8) {
                    throw SigningBlockException("Insufficient data to read size of APK Signing Block entry #$dataIndex");
                }

                // 读取条目的大小（8字节整数）
                val lenLong = block.getLong()

                // 验证条目大小是否在合法范围内
                if ((lenLong !in 4..Integer.MAX_VALUE)) {
                    throw SigningBlockException("APK Signing Block entry #$dataIndex size out of range: $lenLong");
                }
                // The length counts the 4-byte ID plus the value. For example, a length of 12
                // means 4 ID bytes and 8 value bytes, and the next entry starts 12 bytes after the
                // length field.
                val len = lenLong.toInt()
                // Computed right after the length is read, so the jump to the next entry skips the
                // ID and value regardless of how far the value reads advanced.
                val nextEntryPos = block.position() + len;
                if (len > block.remaining()) {
                    throw SigningBlockException("APK Signing Block entry #" + dataIndex + " size out of range: " + len + ", available: " + block.remaining());
                }

                // 读取条目的键（作为4字节整数）
                val id = block.getInt()

                // 计算条目值的大小
                val valueSize = len - 4

                // 验证值的大小是否有效
                if (valueSize < 0) {
                    throw IllegalArgumentException("size: $valueSize")
                }

                // 提取条目的值到一个新的ByteBuffer中
                // 检查值的大小是否超出了缓冲区的范围
                val originalLimit = block.limit()
                val valueStartPosition = block.position()
                val valueEndPosition = valueStartPosition + valueSize
                if (valueEndPosition < valueStartPosition || valueEndPosition > originalLimit) {
                    throw BufferUnderflowException()
                }
                // 临时设置缓冲区的限制以提取值
                block.limit(valueEndPosition)
                val value: ByteBuffer = try {
                    val slice = block.slice()
                    slice.order(block.order())
                    block.position(valueEndPosition)
                    slice
                } finally {
                    // 恢复原始的限制
                    block.limit(originalLimit)
                }
                // 将键和值存入LinkedHashMap中
                pairs.put(id, value)
                block.position(nextEntryPos)
            }

            return pairs
        }

        /**
         * An end of Int.MIN_VALUE returns an empty range directly, because forming the exclusive
         * bound would need end - 1, which does not exist as an Int.
         */
        @JvmStatic
        public fun intRangeUntil(
            start: Int,
            end: Int
        ): IntRange {
            if (Integer.MIN_VALUE >= end) {
                return IntRange.EMPTY
            }
            return start until end
        }


        /**
         * Cancels a [Job] with a specified [message] indicating an origin of cancellation.
         */
        @JvmStatic
        public fun cancelJob(job: Job, message: String?) {
            // initCause(null) fixes the cause as absent, so later code cannot attach a different
            // cause to this exception.
            val cause = CancellationException(message)
            cause.initCause(null)
            job.cancel(cause)
        }


        //首字母转大写
        @JvmStatic
        fun capitalize(str: String): String {
            if (str.length > 0) {
                val cs = str.toCharArray()
                val codepoint = cs[0].code
                if (codepoint in 97..122) {
                    val c = codepoint - 32
                    cs[0] = c.toChar()
                }
                return String(cs)
            }
            return "";
        }

        @JvmStatic
        fun require(isOn:Boolean){
            if (!isOn) throw IllegalArgumentException()

        }

        /***字符转utf 编码所占字节数
         * str == null ，返回0
         * */
        @JvmStatic
        fun utf8Length(str:String?):Int{

            try {
                return str?.toByteArray(charset("UTF-8"))?.size?:0
            }catch ( uae: UnsupportedEncodingException){
                throw RuntimeException()
            }

        }

        @JvmStatic
        fun coerceInRange(int:Int,max:Int):Int{
            if (max<0){
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum 0.")
            }
            return when{
                int<0->0
                int>max->max
                else ->int
            }
        }

        @JvmStatic
        fun logWarning(tag:String,content:String){
            Log.w("DOS:$tag",content)
        }


        @JvmStatic
        public infix fun Int.coerceIn(range: IntRange): Int {
            if (range.isEmpty()) throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: $range.")
            return this.coerceIn(range.start, range.endInclusive)
        }


        @JvmStatic
        fun logWarningWithThrowable(tag:String,content:String,exception:Exception){
            Log.w("DOS:$tag",content,exception)
        }

        @JvmStatic
        fun coerceInLong(int:Long,min:Long,max: Long):Long{
            return when{
                min>max->throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
                int<min->min
                int>max ->max
                else ->int
            }
        }

        @JvmStatic
        fun writeText(file: File, text: String) =
                file.writeBytes(text.toByteArray(kotlin.text.Charsets.UTF_8))

        @JvmStatic
        public infix fun Long.coerceIn(range: LongRange): Long {
            if (range.isEmpty()) throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: $range.")
            return this.coerceIn(range.start, range.endInclusive)
        }

        @JvmStatic
        public fun <T : Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            return when {
                range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
                range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
                else -> this
            }
        }

        /***字符转utf 编码字节
         * str == null ，返回null
         * */
        @JvmStatic
        fun toUtf8Bytes(str:String?):ByteArray?{

            try {
                return str?.toByteArray(charset("UTF-8"))
            }catch ( uae: UnsupportedEncodingException){
                throw Error(uae)
            }

        }

        @JvmStatic
        fun <VB : ViewBinding> ViewGroup.inflateBinding(inflate: (LayoutInflater, ViewGroup, Boolean) -> VB): VB {
            val layoutInflater = LayoutInflater.from(this.context);
            return inflate.invoke(layoutInflater, this, false)
        }

        @JvmStatic
        fun sha1Hex(string: String?): String? {
            try {
                if (string.isBlank())
                    return null
                var digest = MessageDigest.getInstance("SHA-1");
                digest.update(string!!.toByteArray(charset("UTF-8")));
                var messageDigest = digest.digest();
                var hexRet = StringBuilder();
                for (i in 0 until messageDigest.size) {
                    hexRet.append(String.format("%02x", messageDigest[i]))
                }
                return hexRet.toString();
            } catch (e: Exception) {
            }
            return null
        }

        /**
         * Throws the cancellation exception of the [Job] in [context] if that job is no longer active.
         */
        @JvmStatic
        public fun ensureActive(context: CoroutineContext) {
            // A context without a Job is left alone. Only a present, inactive Job throws.
            context[Job]?.ensureActive()
        }

        /**
         * RGB channels are converted from sRGB to linear light before blending and converted back
         * afterwards, while alpha is blended linearly. For example, fraction 0.5 between opaque
         * black and opaque white gives linear 0.5, sRGB about 0.735, and a channel value of 188.
         */
        @JvmStatic
        fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
            //相同颜色直接返回
            if (startValue == endValue) {
                return startValue
            }
            val startA = (startValue shr 24 and 0xff) / 255.0f
            val startR = srgbToLinear((startValue shr 16 and 0xff) / 255.0f)
            val startG = srgbToLinear((startValue shr 8 and 0xff) / 255.0f)
            val startB = srgbToLinear((startValue and 0xff) / 255.0f)
            val endR = srgbToLinear((endValue shr 16 and 0xff) / 255.0f)
            val endG = srgbToLinear((endValue shr 8 and 0xff) / 255.0f)
            val endB = srgbToLinear((endValue and 0xff) / 255.0f)
            val endA = (endValue shr 24 and 0xff) / 255.0f
            val a = startA + fraction * (endA - startA)
            val r = startR + fraction * (endR - startR)
            val g = startG + fraction * (endG - startG)
            val b = startB + fraction * (endB - startB)
            val red = linearToSrgb(r) * 255.0f
            val green = linearToSrgb(g) * 255.0f
            val blue = linearToSrgb(b) * 255.0f
            return (Math.round(a * 255.0f) shl 24) or (Math.round(red) shl 16) or (Math.round(green) shl 8) or Math.round(blue)
        }

        @JvmStatic
        fun gzipBase64(str:String): String{
            try {
                val size = str.length
                val lenArr = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(size).array()
                val bos = ByteArrayOutputStream(str.length)
                var gzos: OutputStream? = GZIPOutputStream(bos)
                gzos!!.write(str.toByteArray(charset("UTF-8")))
                // The GZIP stream is closed before the buffer is read, so the gzip trailer is
                // written into bos and included in the copied bytes.
                gzos.close()
                gzos = null
                bos.close()
                val fByte = ByteArray(lenArr.size + bos.toByteArray().size)
                System.arraycopy(lenArr, 0, fByte, 0, lenArr.size)
                System.arraycopy(bos.toByteArray(), 0, fByte, lenArr.size, bos.toByteArray().size)
                return Base64.encodeToString(fByte, Base64.URL_SAFE)
            } catch (e: Exception) {
            }
            return ""
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        public fun File.forEachLine(action: (line: String) -> Unit):Unit {
            // Note: close is called at forEachLine
            BufferedReader(InputStreamReader(inputStream(), kotlin.text.Charsets.UTF_8)).forEachLine(action)
        }



        /**
         * Returns the range of valid indices for the collection.
         */
        @JvmStatic
        public val Collection<*>.indices: IntRange
            get() = IntRange(0, size - 1)


        /**
         * Retrieves [Job] from [this] context or throws [IllegalStateException].
         */
        @JvmStatic
        public fun CoroutineContext.requireJob(): Job {
            return this[Job] ?: error("Current context doesn't contain Job in it: $this")
        }

        @JvmStatic
        fun ComponentCallbacks.getKoinScope(): Scope {
            // Checks run in this order, and the first matching interface decides which scope is
            // returned. A plain ComponentCallbacks uses the root scope of the globally held Koin
            // instance, and throws if Koin has not been started.
            return when (this) {
                is AndroidScopeComponent -> this.scope
                is KoinScopeComponent -> this.scope
                is KoinComponent -> this.getKoin().scopeRegistry.rootScope
                else -> {
                    val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
                    koin.scopeRegistry.rootScope
                }
            }
        }


        //语言转换
        @JvmStatic
        fun localeFromCode(code: Int): Locale {
            // Code 0 and any unlisted code fall back to Locale.CHINESE.
            return when (code) {
                1 -> Locale.TRADITIONAL_CHINESE
                2 -> Locale.ENGLISH
                3 -> Locale.KOREA
                4 -> Locale.GERMANY
                5 -> Locale.FRANCE
                6 -> Locale.JAPAN
                7 -> Locale("vi")
                8 -> Locale("es", "ES")
                9 -> Locale("pt", "PT")
                10 -> Locale("ar", "AE")
                11 -> Locale("ru", "RU")
                12 -> Locale("cs", "CZ")
                13 -> Locale("kk", "KZ")
                else -> Locale.CHINESE
            }
        }

        @JvmStatic
        public val List<*>.lastIndex: Int
            get() = size - 1

        //获取媒体类型
        @JvmStatic
        fun mediaTypeCode(mimeType: String?): Int {
            // Null or empty input gives 1. Otherwise types starting with "video" give 2, "audio"
            // gives 3, and everything else gives 1.
            if (TextUtils.isEmpty(mimeType)) {
                return 1
            }
            if (mimeType!!.startsWith("video")) {
                return 2;
            } else if (mimeType.startsWith("audio")) {
                return 3;
            } else {
                return 1;
            }
        }

        @JvmStatic
        public fun Application?.strategyFilePath():String{
            // A null application gives "", so callers must handle an empty path rather than an
            // exception.
            if (this != null && this.cacheDir != null) {
                return this.cacheDir.absolutePath + File.separator + "ssp_strategy.txt"
            }
            return ""
        }

        @JvmStatic
        fun rootLength(path: String): Int {
            val firstSlash = path.indexOf(File.separatorChar)
            if (firstSlash == 0) {
                // A double leading separator is treated as a server and share prefix. If no
                // separator follows the server name, the path is treated as a single-slash root
                // and 1 is returned.
                if (path.length > 1 && path[1] == File.separatorChar) {
                    val nextSlash = path.indexOf(File.separatorChar, 2)
                    if (nextSlash >= 0) {
                        val nextSecondSlash = path.indexOf(File.separatorChar, nextSlash + 1)
                        return if (nextSecondSlash >= 0) nextSecondSlash + 1 else path.length
                    }
                }
                return 1
            }
            if (firstSlash > 0 && path[firstSlash - 1] == ':') {
                return firstSlash + 1
            }
            if (firstSlash == -1 && path.endsWith(':')) {
                return path.length
            }
            return 0
        }

        @JvmStatic
        fun srgbToLinear(f: Float): Float {
            return if (f <= 0.04045f) {
                f / 12.92f
            } else {
                Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }



        @JvmStatic
        public fun createJob(): CompletableJob = Job()




        @JvmStatic
        fun linearToSrgb(f: Float): Float {
            return if (f <= 0.0031308f) {
                f * 12.92f
            } else {
                (Math.pow(f.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
            }
        }

        @JvmStatic
        fun isContentUri(path: String?): Boolean {
            return !TextUtils.isEmpty(path) && path!!.startsWith("content://")
        }

        @JvmStatic
        fun getSystemPropertyOrEmpty(key: String?): String? {
            var value: String? = ""
            try {
                val clazz = Class.forName("android.os.SystemProperties")
                value = clazz.getMethod("get", String::class.java, String::class.java).invoke(clazz, key, "") as String?
            } catch (e: Exception) {
            }
            return value
        }

        @JvmStatic
        fun String?.isAudioMime() = when {
            else -> this?.startsWith("audio") == true
        }

        @JvmStatic
        fun getOrEmpty(key: String?, map: Map<String?, *>?): String {
            if (map == null) {
                return ""
            }
            return map[key] as String? ?: ""
        }

        @JvmStatic
        fun String?.isBmpMime(): Boolean {
            val mime = this
            // Matches by prefix, so parameters after the MIME type, such as "image/bmp;x=1", still
            // count.
            val isBmp = !TextUtils.isEmpty(mime) && (mime!!.startsWith("image/bmp")
                || mime.startsWith("image/x-ms-bmp")
                || mime.startsWith("image/vnd.wap.wbmp")
                );

            return isBmp
        }


        @JvmStatic
        fun String?.isGifMime() = when {
            else -> when {
                this == "image/gif" || this == "image/GIF" -> true
                else -> false
            }
        }


        @JvmStatic
        fun String?.isHttpUrl() = when {
            TextUtils.isEmpty(this) -> false
            else ->  this!!.startsWith("http") || this.startsWith("https")
        }


        @JvmStatic
        fun String?.isImageMime() = when {
            else -> this?.startsWith("image") == true
        }

        @JvmStatic
        fun isExternalStorageReady(): Boolean {
            val state: String? =  Environment.getExternalStorageState()
            return state!= null && state.isNotEmpty() &&
                    (Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state)
                    && Environment.getExternalStorageDirectory() != null
        }

        @JvmStatic
        fun String?.isVideoMime() = when {
            else -> this?.startsWith("video") == true
        }

        @JvmStatic
        fun String?.isBlank() = when {
            isNullOrEmpty() -> true
            this != null && isNotEmpty() -> this.toCharArray().all {
                it.isWhitespace()
            }
            else -> true
        }

        @JvmStatic
        fun join(array: Array<String?>?, separator: String): String? {
            if (array == null) {
                return null
            }
            val size = array.size
            val separatorLength = if (separator != "") separator.length else 0
            val capacity = if (size == 0) {
                0
            } else {
                ((array[0]?.length ?: 16) + separatorLength) * size
            }
            val builder = StringBuilder(capacity)
            for (index in 0 until size) {
                if (index > 0) {
                    builder.append(separator)
                }
                val item = array[index]
                if (item != null) {
                    builder.append(item)
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun stringEquals(first: String?, second: String?): Boolean {
            if (first == null) {
                return second == null
            }
            return first == second
        }

        @JvmStatic
        fun <T> listOfSingle(element: T): List<T> = Collections.singletonList(element)

        @JvmStatic
        fun aesEncrypt(key: String, iv: String, data: ByteArray?): ByteArray? {
            return try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
                cipher.doFinal(data)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun <T> listOfValues(vararg elements: T): List<T> =
            if (elements.size > 0) elements.asList() else emptyList()

        @JvmStatic
        fun getBuildProperty(key: String?): String? {
            var value: String? = ""
            try {
                value = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                    .invoke(null, key) as String?
            } catch (e: Throwable) {
            }
            return value
        }

        @JvmStatic
        fun createModule(moduleDeclaration: (Module) -> Unit): Module {
            val module = Module(false)
            moduleDeclaration.invoke(module)
            return module
        }

        @JvmStatic
        fun md5Hex(str: String?): String {
            if (TextUtils.isEmpty(str)) {
                return ""
            }
            try {
                val digest = MessageDigest.getInstance("MD5").digest(str!!.toByteArray())
                var result = ""
                for (byte in digest) {
                    var hex = Integer.toHexString(byte.toInt() and 0xff)
                    if (hex.length == 1) {
                        hex = "0$hex"
                    }
                    result += hex
                }
                return result
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return ""
            }
        }

        @JvmStatic
        fun <T> arrayListOfValues(vararg elements: T): ArrayList<T> =
            if (elements.size == 0) ArrayList() else ArrayList(elements.asList())

        @JvmStatic
        fun MgsManager.actionInvoke(data: Any?, action: (String) -> Unit) {
            if (data == null) {
                action.invoke(MetaVerseResponses.buildDefaultResponse())
                return
            }
            val resultJson = GsonUtil.gson.toJson(data)
            val logger = Timber.Forest
            // Timber's tag applies only to the next log call on the current thread, so it must sit
            // immediately before the log line.
            logger.tag("Dev_MgsManager")
            logger.d("actionInvoke --> resultJson: $resultJson")
            val jsonObject = JSONObject()
            jsonObject.put("code", 200)
            jsonObject.put("message", "success")
            jsonObject.put("jsonData", resultJson)
            action.invoke(jsonObject.toString())
        }

        @JvmStatic
        public fun <T> List<T>.singletonOrEmpty(): List<T> {
            return when (size) {
                0 -> emptyList()
                1 -> listOfSingle(this[0])
                else -> this
            }
        }

        @JvmStatic
        fun MgsManager.actionErrorInvoke(error: MgsError, action: (String) -> Unit) {
            val logger = Timber.Forest
            logger.tag("Dev_MgsManager")
            logger.e("actionErrorInvoke : error: " + error.errorMsg + ", code : " + error.errorCode)
            action.invoke(MetaVerseResponses.buildDefaultResponse(error.errorMsg, error.errorCode))
        }


        @JvmStatic
        fun MgsManager.actionErrorInvoke(result: MgsResult<*>, action: (String) -> Unit) {
            val logger = Timber.Forest
            logger.tag("Dev_MgsManager")
            logger.e("actionErrorInvoke : error: " + result.message + ", code : " + result.code)
            action.invoke(MetaVerseResponses.buildDefaultResponse(result.message, result.code))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun File.readAllBytes(): ByteArray = readBytes()

        @JvmStatic
        fun <T> newArrayList(vararg elements: T): ArrayList<T> =
            if (elements.size == 0) ArrayList() else ArrayList(elements.asList())

        // 从TS包的自适应字段中读取时钟参考值，读不到时返回 -9223372036854775807
        @JvmStatic
        fun readPcrFromPacket(packetBuffer: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
            packetBuffer.setPosition(startOfPacket)
            if (packetBuffer.limit() - packetBuffer.position < 5) {
                return -9223372036854775807L
            }
            val tsPacketHeader = packetBuffer.readInt()
            if ((0x800000 and tsPacketHeader) != 0) {
                return -9223372036854775807L
            }
            if ((0x1fff00 and tsPacketHeader) shr 8 != pcrPid) {
                return -9223372036854775807L
            }
            if ((tsPacketHeader and 0x20) == 0) {
                return -9223372036854775807L
            }
            if (packetBuffer.readUnsignedByte() >= 7 && packetBuffer.limit() - packetBuffer.position >= 7
                && (packetBuffer.readUnsignedByte() and 0x10) == 16
            ) {
                val pcrBytes = ByteArray(6)
                packetBuffer.readBytes(pcrBytes, 0, 6)
                // Keeps the first 33 bits of the 6 bytes, combining the four whole bytes with the
                // top bit of the fifth. For example, bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                        ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                        ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                        ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                        ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        @JvmStatic
        fun newArrayOfCapacity(capacity: Int): Array<Any?> {
            if (capacity < 0) {
                throw IllegalArgumentException("capacity must be non-negative.")
            }
            return arrayOfNulls(capacity)
        }

        @JvmStatic
        fun readFileText(file: File): String = file.readText(kotlin.text.Charsets.UTF_8)

        @JvmStatic
        fun Field.isTypeOf(vararg kClasses: KClass<*>): Boolean {
            if (kClasses.size > 0) {
                val kClass = kClasses[0]
                val type: Class<*> = this.type
                return if ((type as Any) is ParameterizedType) {
                    val rawType = ((type as Any) as ParameterizedType).rawType
                    kClass.java.isAssignableFrom(rawType as Class<*>)
                } else {
                    kClass.java.isAssignableFrom(type)
                }
            }
            return false
        }

        @JvmStatic
        fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
            for (index in fromIndex until toIndex) {
                this[index] = null
            }
        }

        // 识别 rom 并缓存名称和版本，取不到版本时使用 Build.DISPLAY
        @JvmStatic
        fun getRomVersion(): String? {
            // A cached non-null version skips all probing. Each probe runs a getprop process, so
            // the work is done at most once while the cached values stay set.
            val version = romVersion
            var fallback = ""
            if (version == null) {
                var name = romNameCache
                if (name == null) {
                    // Each also block stores that probe's result in romVersion. When a property
                    // matches, the version is its value. When none match, romVersion ends up
                    // holding Build.DISPLAY from the final FLYME check.
                    if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name").also { romVersion = it })) {
                        romNameCache = "MIUI"
                    } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui").also { romVersion = it })) {
                        romNameCache = "EMUI"
                    } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom").also { romVersion = it })) {
                        romNameCache = "OPPO"
                    } else if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version").also { romVersion = it })) {
                        romNameCache = "VIVO"
                    } else if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version").also { romVersion = it })) {
                        romNameCache = "SMARTISAN"
                    } else if (Build.DISPLAY.also { romVersion = it }.uppercase(Locale.getDefault()).contains("FLYME")) {
                        romNameCache = "FLYME"
                    } else {
                        romNameCache = Build.MANUFACTURER.uppercase(Locale.getDefault())
                    }
                    name = romNameCache
                }
                name.equals("")
            }
            // Covers an empty probe result, and also the case where the name was cached but the
            // version was not. In both cases Build.DISPLAY is used, or "" if that is empty.
            if (TextUtils.isEmpty(romVersion)) {
                try {
                    val display = Build.DISPLAY
                    if (!TextUtils.isEmpty(display)) {
                        fallback = display
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                romVersion = fallback
            }
            return romVersion
        }

        @JvmStatic
        fun IntRange.stepBy(step: Int): IntProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }

        @JvmStatic
        fun getSystemProperty(propName: String): String? {
            var inputStream: InputStream? = null
            var reader: InputStreamReader? = null
            var input: BufferedReader? = null
            return try {
                inputStream = Runtime.getRuntime().exec("getprop $propName").inputStream
                reader = InputStreamReader(inputStream)
                input = BufferedReader(reader, 1024)
                input.readLine()
            } catch (ex: Throwable) {
                null
            } finally {
                // Each stream is closed separately, with its own catch, so a failure closing one
                // still lets the others be closed.
                if (input != null) {
                    try {
                        input.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // 只保留可打印的 ASCII 字符
        @JvmStatic
        fun keepPrintableAscii(str: String): String {
            val builder = StringBuilder()
            for (index in 0 until str.length) {
                val ch = str[index]
                if (ch > '\u001f' && ch < '\u007f') {
                    builder.append(ch)
                }
            }
            return builder.toString()
        }


        @JvmStatic
        fun getApp(): Application = app.util6.AppContext.application

        /** Puts text on the system clipboard as plain text. */
        @JvmStatic
        fun copyText2Clipboard(context: Context, text: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            // The clip description label is fixed as "Label". Only the text itself varies.
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("Label", text))
        }

        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }


        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun String?.isNotBlank(): Boolean = !isBlank()

    }

    /**
     * Always true. No condition is checked.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * Intentionally empty: the class holds no resources, and the companion caches are not cleared
     * here.
     */
    override fun shutdown() {}
}
