/*
 * Collects unrelated helpers: NaN-checked rounding, file and Base64 utilities, a date pattern
 * builder, a message view-type lookup, error-code packing, paging list merging, asset-pack
 * resource loading, and Duration conversion plus ISO-8601 duration parsing. The file-level
 * suppression lets the code reach internal library declarations such as CompletedExceptionally,
 * EnumEntriesList and throwSubtypeNotRegistered. The log helpers share one fixed path under the
 * app's files directory: writeLogFile finds or creates that file through getLogFile, then
 * overwrites it with writeFile, and readLogFile reads it back. parseIsoDuration turns each
 * component into a Duration through parseLongSafe, durationFromLong and durationFromDouble, which
 * in turn use the rounding and millisecond helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.content.Context
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.assetpack2.AssetPackLoader2
import app.assetpack.loader.ResourcesLoaderHelper
import app.reflect.AssetManagerReflector
import app.result.RecommendState
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.exception.ErrorCategory
import com.meta.box.data.model.exception.ErrorCode
import com.moor.imkf.model.entity.FromToMessage
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import screenrecord.SimplePlayerArgs
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesList
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlin.time.toTimeUnit
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import timber.log.Timber

object AppUtils {

    /**
     * Math.round on a Float rounds half up toward positive infinity (2.5f gives 3, -2.5f gives
     * -2); NaN is rejected here because Math.round would silently return 0 for it.
     */
    fun roundFloatToInt(value: Float): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    /**
     * Same rule as roundFloatToInt but for Double; values beyond the Long range saturate to
     * Long.MIN_VALUE or Long.MAX_VALUE, as Math.round does.
     */
    fun roundDoubleToLong(value: Double): Long {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    /**
     * Returns a new Job with no parent, so it stays active until someone completes or cancels it.
     */
    @JvmStatic
    fun newEmptyInstance(): CompletableJob = Job()

    /**
     * The canonical 36-character UUID loses its four hyphens, leaving 32 hex characters.
     */
    @JvmStatic
    fun generateUuid(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * Returns null only when the file is missing; lines are joined with no separator, so a file
     * holding "a" and "b" on two lines yields "ab".
     */
    fun readFileText(path: String?, fileName: String?): String? {
        var txt: String?
        val sb = StringBuilder()
        var bf: BufferedReader? = null
        try {
            val file = File(path, fileName)
            if (!file.exists()) {
                return null
            }
            bf = BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"))
            // The also block stores each line in txt before the null check ends the loop.
            while (bf.readLine().also { txt = it } != null) {
                sb.append(txt)
            }
        } catch (e: IOException) {
            // On a read error, the text gathered so far is returned; the finally block still
            // closes the reader.
            return sb.toString()

        } finally {
            try {
                bf?.close()
            } catch (e: Throwable) {
            }
        }
        return sb.toString()
    }

    /**
     * Reuses the existing log file when there is one; otherwise it creates the directory and a
     * fresh empty file, then overwrites it with str. With a null context and no file, writeFile
     * receives null and nothing is written.
     */
    @JvmStatic
    fun writeLogFile(context: Context?, str: String?) {
        var file = getLogFile(context)
        if (file == null || !file.exists()) {
            file = null
            if (context != null) {
                try {
                    val sb = StringBuilder()
                    sb.append(context.filesDir.toString())
                    sb.append("/eAccount/Log/")
                    val logDir = File(sb.toString())
                    if (!logDir.exists()) {
                        logDir.mkdirs()
                    }
                    // This name and directory must stay the same as in getLogFile, because
                    // readLogFile finds the file only through getLogFile.
                    val logFile = File(logDir, "ipa_ol.ds")
                    if (logFile.exists()) {
                        logFile.delete()
                    }
                    logFile.createNewFile()
                    file = logFile
                } catch (e: Exception) {
                    e.printStackTrace()
                    file = null
                }
            }
        }
        writeFile(file, str)
    }

    /**
     * Never creates the file: a null or missing file is ignored, so callers must create it first.
     * The file is opened with append false, so each call replaces the whole content, and a null or
     * empty str truncates it to nothing. Exceptions are printed, not rethrown.
     */
    fun writeFile(file: File?, str: String?) {
        if (file != null && file.exists()) {
            var fileWriter: FileWriter? = null
            var bufferedWriter: BufferedWriter? = null
            try {
                fileWriter = FileWriter(file, false)
                bufferedWriter = BufferedWriter(fileWriter)
                bufferedWriter.write(
                    if (TextUtils.isEmpty(str)) {
                        ""
                    } else {
                        str
                    }
                )
                bufferedWriter.flush()
            } catch (e2: Exception) {
                e2.printStackTrace()
            } finally {
                try {
                    bufferedWriter?.close()
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                try {
                    fileWriter?.close()
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
        }
    }

    /**
     * Only looks the file up and never creates anything; returns null for a null context, a
     * missing directory or file, or any exception.
     */
    fun getLogFile(context: Context?): File? {
        if (context != null) {
            try {
                val sb = StringBuilder()
                sb.append(context.filesDir.toString())
                sb.append("/eAccount/Log/")
                val logDir = File(sb.toString())
                if (!logDir.exists()) {
                    return null
                }
                val logFile = File(logDir, "ipa_ol.ds")
                if (logFile.exists()) {
                    return logFile
                }
                return null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    @JvmStatic
    fun readLogFile(context: Context?): String {
        val sb = StringBuilder()
        val file = getLogFile(context)
        if (file != null && file.exists()) {
            var fileInputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                fileInputStream = FileInputStream(file)
                inputStreamReader = InputStreamReader(fileInputStream)
                bufferedReader = BufferedReader(inputStreamReader)
                while (true) {
                    val line = bufferedReader.readLine() ?: break
                    sb.append(line)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                try {
                    bufferedReader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    inputStreamReader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    fileInputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return sb.toString()
        }
        return ""
    }

    /**
     * findNavController requires the fragment to sit inside a navigation host and throws
     * IllegalStateException otherwise.
     */
    fun navigateToPlayer(
        startPosition: Long,
        fragment: Fragment,
        url: String,
        packageName: String?,
        title: String?,
        tsType: Boolean,
        autoPlay: Boolean,
    ) {
        // Arguments are passed by position in an order that differs from this method's parameter
        // list (autoPlay comes before startPosition), so keep them aligned when editing either
        // side.
        val args = SimplePlayerArgs(url, packageName, autoPlay, startPosition, tsType, title)
        fragment.findNavController()
            .navigate(R.id.simple_player, args.toBundle(), null)
    }

    /**
     * A coroutine's internal CompletedExceptionally marker becomes Result.failure carrying its
     * cause; every other value, null included, passes through unchanged.
     */
    fun unwrapResult(result: Any?): Any? =
        if (result is CompletedExceptionally) Result.failure<Any?>(result.cause) else result

    /**
     * Encodes the UTF-8 bytes with the URL-safe alphabet ('-' and '_' instead of '+' and '/') and
     * no line breaks, keeping '=' padding; for example "hi" encodes to "aGk=".
     */
    fun base64Encode(str: String): String? {
        var base64 : String? = null
        try {
            val encodeByte: ByteArray = str.toByteArray(Charset.forName("utf-8"))
            base64 = Base64.encodeToString(encodeByte, Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return base64
    }

    /**
     * Uses the same flags as base64Encode so the two round-trip; malformed input makes
     * Base64.decode throw IllegalArgumentException.
     */
    fun base64Decode(str: String): ByteArray {
        return Base64.decode(str, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * Style values 0 to 3 choose the date part and the time part; for example (1, 3) gives the
     * pattern "MMMM d, yyyy h:mm a". Time styles 0 and 1 share a pattern that includes the zone,
     * and any other value throws. Locale.US keeps month names and AM/PM in English whatever the
     * device locale.
     */
    fun createDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        val dateFormat = when (dateStyle) {
            0 -> "EEEE, MMMM d, yyyy"
            1 -> "MMMM d, yyyy"
            2 -> "MMM d, yyyy"
            3 -> "M/d/yy"
            else -> throw IllegalArgumentException(
                "Unknown DateFormat style: $dateStyle"
            )
        }
        val timeFormat = when (timeStyle) {
            0, 1 -> "h:mm:ss a z"
            2 -> "h:mm:ss a"
            3 -> "h:mm a"
            else -> throw IllegalArgumentException(
                "Unknown DateFormat style: $timeStyle"
            )
        }

        return SimpleDateFormat("$dateFormat $timeFormat", Locale.US)
    }

    /**
     * Matches msgType exactly and case-sensitively; any unlisted or null type falls back to 9900.
     */
    fun messageViewType(message: FromToMessage): Int =
        when (message.msgType) {
            "breaktips" -> 800
            "richText" -> 1300
            "xbotForm" -> 2500
            "iframe" -> 700
            "investigate" -> 500
            "investigateSuccess" -> 2300
            "cardInfo" -> 1400
            "card" -> 1500
            "file" -> 600
            "text" -> 200
            "image" -> 300
            "video" -> 1600
            "voice" -> 400
            "NewPushQues" -> 2400
            "investigateCancel" -> 2200
            "trip_query" -> 900
            "newCardInfo" -> 2100
            "msgTask" -> 1700
            "newCard" -> 2000
            "xbotFormSubmit" -> 2600
            else -> 9900
        }

    /**
     * Wraps the array in the internal EnumEntriesList, which is reachable only because of the
     * file-level suppression.
     */
    fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> =
        EnumEntriesList(entries)

    /**
     * Packs the category into the high 32 bits and [code] into the low 32 bits.
     */
    fun ErrorCategory.packErrorCode(code: Int): Long =
        (code.toLong() and 0xffffffffL) or ((value.toLong() and 0xffffffffL) shl 32)

    /**
     * Compares only the high 32 bits: packing category value 2 with code 5 gives
     * 0x0000000200000005, and shifting that right by 32 gives 2, a match. Masking in packErrorCode
     * keeps a negative code such as -1 from spilling into the category bits.
     */
    fun ErrorCategory.matchesErrorCategory(code: Long): Boolean =
        value == ((code shr 32) and 0xffffffffL).toInt()

    fun ErrorCode.toLong(): Long = category.packErrorCode(value)

    /**
     * Static form of ErrorCode.toLong for Java callers.
     */
    @JvmStatic
    fun errorCodeToLong(code: ErrorCode): Long = code.toLong()

    /**
     * On refresh or a null receiver a new list is started; otherwise the receiver itself is cast
     * and appended to in place, so it must be mutable at runtime and the caller's list changes.
     * Null newRecords leaves the list as it is, and records are appended even when the result
     * failed.
     */
    fun <T> List<T>?.buildPagingState(
        newRecords: List<T>?,
        isRefresh: Boolean,
        result: DataResult<*>,
        isEnd: Boolean,
    ): Pair<RecommendState, MutableList<T>> {
        val uiState = RecommendState()
        val mergedList: MutableList<T> = when {
            isRefresh || this == null -> mutableListOf()
            else -> this as MutableList<T>
        }
        // A refresh yields RefreshEnd or Refresh whether or not it succeeded, and copies the
        // message only on failure; a load-more yields End or LoadMore on success and Fail with the
        // message otherwise. For example isRefresh false, success and isEnd true gives
        // LoadType.End.
        val resultCode = when {
            isRefresh -> {
                if (!result.isSuccess) {
                    uiState.message = result.message
                }
                if (isEnd) LoadType.RefreshEnd else LoadType.Refresh
            }

            result.isSuccess -> if (isEnd) LoadType.End else LoadType.LoadMore
            else -> {
                uiState.message = result.message
                LoadType.Fail
            }
        }
        uiState.status = resultCode
        // Append the new elements when there are any
        newRecords?.let(mergedList::addAll)

        return Pair(uiState, mergedList)
    }

    fun loadAssetPack(loader: AssetPackLoader2): Pair<Boolean, Throwable?> = loader.loadResources()

    /**
     * Returns (success, error). On API 30 and above the APK is loaded through
     * ResourcesLoaderHelper on the main thread; below that, AssetManager.addAssetPath is called by
     * reflection.
     */
    fun AssetPackLoader2.loadResources(): Pair<Boolean, Throwable?> {
        val apkFile = this.apkFile
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Timber.d("AssetPack ResourceLoaderV30 load %s", apkFile)
            try {
                // Running directly when already on the main looper avoids
                // runBlocking(Dispatchers.Main) waiting on its own thread forever. From any other
                // thread the caller blocks until the main thread finishes the load, so it must not
                // be a thread the main thread is waiting on.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    ResourcesLoaderHelper.loadResourcesFromFile(this, apkFile)
                } else {
                    runBlocking(Dispatchers.Main) {
                        ResourcesLoaderHelper.loadResourcesFromFile(this@loadResources, apkFile)
                    }
                }
                Pair(true, null)
            } catch (e: Throwable) {
                Pair(false, e)
            }
        } else {
            Timber.d("AssetPack ResourceLoaderV21 load %s", apkFile)
            val addAssetPath = AssetManagerReflector.addAssetPath
            addAssetPath.ensureInit()
            // When reflection could not find addAssetPath, the load is reported as failed with an
            // IllegalStateException.
            val loadResult = if (addAssetPath.method == null) {
                Triple(false, -233, IllegalStateException("STATUS_INSTALL_ERROR_REFLECT_INIT_METHOD"))
            } else {
                val assetManager = getAssetManager()
                val cookie = AssetManagerReflector.addAssetPath
                    .call(arrayOf<Any>(apkFile.absolutePath), assetManager) as Int?
                val call = AssetManagerReflector.addAssetPath
                call.ensureInit()
                // Reports true only when a non-zero cookie comes back; failure detail comes only
                // from the reflector's error.
                Triple(cookie != null && cookie != 0, cookie, call.error)
            }
            Pair(loadResult.first, loadResult.third)
        }
    }

    /**
     * When the value in nanoseconds stays within ±4611686018426999999 it is converted exactly; for
     * example 5 SECONDS gives a limit of 4611686018 seconds (the conversion truncates), so it
     * becomes 5000000000 ns. Larger values go through milliseconds, clamped to the range allowed
     * here.
     */
    fun durationFromLong(value: Long, sourceUnit: DurationUnit): Duration {
        val maxNanosInUnit = sourceUnit.toTimeUnit().convert(4611686018426999999L, TimeUnit.NANOSECONDS)
        if (value in -maxNanosInUnit..maxNanosInUnit) {
            return TimeUnit.NANOSECONDS.convert(value, sourceUnit.toTimeUnit())
                .toDuration(DurationUnit.NANOSECONDS)
        }
        return durationOfMillis(
            TimeUnit.MILLISECONDS.convert(value, sourceUnit.toTimeUnit())
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
        )
    }

    /**
     * Converts to a Double nanosecond count, rejects NaN, then rounds; for example 1.5 SECONDS
     * gives 1500000000 ns. If the rounded count leaves the nanosecond range, the value is
     * converted again to whole milliseconds.
     */
    @OptIn(ExperimentalTime::class)
    fun durationFromDouble(value: Double, unit: DurationUnit): Duration {
        val nanoseconds = Duration.convert(value, unit, DurationUnit.NANOSECONDS)
        if (nanoseconds.isNaN()) throw IllegalArgumentException("Duration value cannot be NaN.")
        val nanos = roundDoubleToLong(nanoseconds)
        return when (nanos) {
            in -4611686018426999999L..4611686018426999999L -> nanos.toDuration(DurationUnit.NANOSECONDS)
            else -> durationFromMillis(
                roundDoubleToLong(
                    Duration.convert(
                        value,
                        unit,
                        DurationUnit.MILLISECONDS
                    )
                )
            )
        }
    }

    /**
     * Duration of [value] milliseconds.
     */
    fun durationOfMillis(value: Long): Duration = value.toDuration(DurationUnit.MILLISECONDS)

    /**
     * Milliseconds up to ±4611686018426 are multiplied into nanoseconds, for example 1500 ms
     * becomes 1500000000 ns; larger values stay in milliseconds, clamped.
     */
    fun durationFromMillis(value: Long): Duration =
        when (value) {
            // Milliseconds that still fit into nanosecond precision
            in -4611686018426L..4611686018426L ->
                (value * 1000000).toDuration(DurationUnit.NANOSECONDS)

            else -> durationOfMillis(value.coerceIn(-4611686018427387903L, 4611686018427387903L))
        }

    /**
     * False for both null and "".
     */
    fun hasNonEmptyValue(value: CharSequence?): Boolean {
        return !TextUtils.isEmpty(value)
    }

    /**
     * Each match is a '%' followed by non-'%' characters and a digit, so "%1$s and %2$d" counts
     * two and returns true, while "%s and %d" counts none and returns false.
     */
    fun hasMultiplePlaceholders(text: String): Boolean {
        val pattern = Pattern.compile("%[^%]*\\d")
        val matcher = pattern.matcher(text)
        var count = 0
        while (matcher.find()) count++
        return count >= 2
    }

    /**
     * Accepts an optional sign, then 'P', an optional day component, and an optional 'T' followed
     * by H, M and S components in strictly decreasing unit order. For example "PT1H30M" gives 90
     * minutes, "-P1D" gives minus one day, and "P1Y" or "PT1M1H" throw.
     */
    fun String.parseIsoDuration(): Duration {
        if (isEmpty()) {
            throw IllegalArgumentException("The string is empty")
        }
        val firstChar = this[0]
        // Both '+' and '-' count toward signLength, but only '-' negates the final result.
        val signLength = if (firstChar == '+' || firstChar == '-') 1 else 0
        val containsNegation = signLength > 0 && startsWith('-')
        if (length <= signLength) {
            throw IllegalArgumentException("No components")
        }
        if (this[signLength] != 'P') {
            throw IllegalArgumentException()
        }
        var index = signLength + 1
        // A bare "P" or "-P" has no components and is rejected here.
        if (index == length) {
            throw IllegalArgumentException()
        }
        // Unit of the previous component; 'T' switches to time components
        var unit: DurationUnit? = null
        var result = Duration.ZERO
        var timeComponent = false
        while (index < length) {
            // 'T' may appear once and must be followed by something, so "PT" and "PT1HT1M" throw;
            // continue re-enters the loop with the index past 'T'.
            if (this[index] == 'T') {
                if (timeComponent || ++index == length) {
                    throw IllegalArgumentException()
                }
                timeComponent = true
                continue
            }
            // The number may carry a sign or a fraction
            var numberEnd = index
            // The span also takes signs and dots, so a component like "-5" is accepted; a
            // malformed span such as "1-2" fails later in toLong with NumberFormatException,
            // itself an IllegalArgumentException.
            while (numberEnd < this.length &&
                (this[numberEnd] in '0'..'9' || this[numberEnd] in "+-.")
            ) {
                ++numberEnd
            }
            val number = substring(index, numberEnd)
            if (number.isEmpty()) {
                throw IllegalArgumentException()
            }
            index += number.length
            // A number that runs to the end of the string, as in "PT5", has no unit letter and is
            // rejected.
            if (index < 0 || index > lastIndex) {
                throw IllegalArgumentException("Missing unit for value $number")
            }
            val symbol = this[index]
            ++index
            val durationUnit = if (!timeComponent) {
                if (symbol != 'D') {
                    throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $symbol")
                }
                DurationUnit.DAYS
            } else {
                when (symbol) {
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> throw IllegalArgumentException("Invalid duration ISO time unit: $symbol")
                }
            }
            // DurationUnit is ordered from NANOSECONDS up to DAYS, so each new component must use
            // a strictly smaller unit than the previous one; a repeated unit also throws.
            if (unit != null && unit <= durationUnit) {
                throw IllegalArgumentException("Unexpected order of duration components")
            }
            // Only seconds may carry a fraction: "PT1.5S" adds 1 s from "1" and 0.5 s from ".5". A
            // fraction on hours or minutes, or one with no integer part such as ".5", reaches
            // parseLongSafe and throws.
            val dotpos = number.indexOf('.')
            result = if (durationUnit == DurationUnit.SECONDS && dotpos > 0) {
                // Fractional seconds
                val intPart = number.substring(0, dotpos)
                val wholeSeconds: Duration = result + durationFromLong(intPart.parseLongSafe(), durationUnit)
                val fracPart = number.substring(dotpos)
                wholeSeconds + durationFromDouble(fracPart.toDouble(), durationUnit)
            } else {
                result + durationFromLong(number.parseLongSafe(), durationUnit)
            }
            unit = durationUnit
        }
        // The leading sign applies to the summed total, so "-PT1H" gives minus one hour.
        return if (containsNegation) -result else result
    }

    /**
     * More than 16 characters after the sign, all of them digits, saturate to Long.MIN_VALUE or
     * Long.MAX_VALUE instead of overflowing, for example "99999999999999999999" gives
     * Long.MAX_VALUE. Anything else goes to toLong and throws NumberFormatException on bad input.
     */
    fun String.parseLongSafe(): Long {
        val signIndex = if (length > 0 && this[0] in "+-") 1 else 0
        if (length - signIndex > 16) {
            val allDigits = (signIndex..lastIndex).all { this[it] in '0'..'9' }

            if (allDigits) {
                return if (this[0] == '-') {
                    Long.MIN_VALUE
                } else Long.MAX_VALUE
            }
        }
        return if (startsWith("+")) substring(1).toLong()
        else toLong()
    }

    /**
     * Values above 2147483647.0 give Int.MAX_VALUE and values below -2147483648.0 give
     * Int.MIN_VALUE, for example 3e9 becomes Int.MAX_VALUE. Values in between round half up, so
     * 2.5 becomes 3.
     */
    fun roundDoubleToIntClamped(value: Double): Int {
        // 0x1p31 = 2^31 as a Double
        return when {
            value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            value > 2147483648.0 - 1.0 -> Int.MAX_VALUE
            value < -(2147483648.0) -> Int.MIN_VALUE
            else -> roundDoubleToLong(value).toInt()
        }
    }

    /**
     * Only looks up the serializer registered under baseClass for the value's runtime class and
     * returns it; nothing is written to the encoder. throwSubtypeNotRegistered returns Nothing,
     * which is why entry is non-null after the check.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    fun <T : Any> AbstractPolymorphicSerializer<T>.serialize(
        encoder: Encoder,
        value: T
    ): SerializationStrategy<T> {
        val entry = encoder.serializersModule.getPolymorphic(baseClass, value)
        if (entry == null) {
            val class1 = value::class
            // simpleName is null for anonymous classes, so toString is used as the name in that
            // case.
            throwSubtypeNotRegistered(
                class1.simpleName ?: class1.toString(),
                baseClass
            )
        }
        return entry
    }

}
