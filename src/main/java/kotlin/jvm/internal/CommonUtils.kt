/*
 * Holds shared helpers for formatting, span replacement, closing resources, dp-to-pixel
 * conversion, an arrow rotation animation and copying collections into arrays, plus a top-level
 * processInfo property that reads and writes AppHelpers.processInfo directly. Both dpToPx
 * overloads fetch the Context from Koin on every call, so they can only run after Koin has
 * started. Both collectionToArray overloads use the same loop: they trust the iterator over
 * size(), and grow or trim the array when the two disagree.
 */
package kotlin.jvm.internal

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.process.ProcessInfo
import com.meta.box.function.metaverse.KoinHolder
import java.io.Closeable
import java.io.PrintWriter
import java.io.StringWriter

// The same start-up state as AppHelpers.processInfo, which AppStartup sets.
var processInfo: ProcessInfo?
    get() = AppHelpers.processInfo
    set(value) { AppHelpers.processInfo = value }

/**
 * One zero-length array shared by every empty result of the one-argument collectionToArray, so
 * those callers all receive the same instance.
 */
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

object CommonUtils {

    @JvmStatic
    fun formatPair(pairName: String, pairValue: String?) {
        // Produces "[name][value]", with a null value written as an empty string, e.g. ("id",
        // null) gives "[id][]".
        String.format("[%s][%s]", *arrayOf<Any>(pairName, pairValue ?: ""))
    }

    @JvmStatic
    fun logStackTrace(throwable: Throwable) {
        try {
            val writer = StringWriter()
            // The PrintWriter writes into the StringWriter, so the trace text is read back from
            // the writer; any failure here is caught and ignored.
            throwable.printStackTrace(PrintWriter(writer))
            writer.toString()
        } catch (th: Throwable) {
        }
    }

    // 替换或添加 span
    @JvmStatic
    fun setSpanReplacing(spannable: SpannableStringBuilder, span: Any, start: Int, end: Int) {
        // getSpans returns spans of the same class that overlap the range, but only one with
        // exactly the same start, end and exclusive flag is removed. For example, an existing span
        // on 0..5 is replaced when setting 0..5, while one on 0..3 stays alongside the new span.
        var spans = spannable.getSpans(start, end, span.javaClass)
        for (oSpan in spans) {
            val spStart = spannable.getSpanStart(oSpan)
            val spEnd = spannable.getSpanEnd(oSpan)
            val spFlags = spannable.getSpanFlags(oSpan)
            if (spStart == start && spEnd == end && spFlags == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannable.removeSpan(oSpan)
            }
        }
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    inline fun <T> StringBuilder.appendElement(element: T, noinline transform: ((T) -> CharSequence)?) {
        // Branch order matters: a transform wins, and a null element counts as CharSequence?, so
        // it is appended as StringBuilder's null text rather than reaching toString().
        when {
            transform != null -> append(transform(element))
            element is CharSequence? -> append(element)
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }

    @JvmStatic
    fun Closeable?.closeFinally(cause: Throwable?) = when {
        this == null -> {
        }

        cause == null -> close()
        else -> try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }


    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Throws IllegalStateException if Koin has not been started.
        val koin = KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started".toString())
        val context: Context = koin.get()
        val displayMetrics = context.resources.displayMetrics
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values, e.g. 3dp
        // at density 1.5 gives 4.5 + 0.5 = 5.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val koin = KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started".toString())
        val context: Context = koin.get()
        val displayMetrics = context.resources.displayMetrics
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun rotateArrow(arrow: ImageView, expand: Boolean) {
        // Uses fixed start angles, not the view's current rotation: expand goes 0 to 180 degrees
        // and collapse 180 to 0, linearly over 250 ms.
        val from = if (expand) 0f else 180f
        val to = if (expand) 180f else 0f
        val animator = ObjectAnimator.ofFloat(arrow, "rotation", from, to)
        animator.duration = 250
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    @JvmStatic
    fun collectionToArray(collection: Collection<*>): Array<Any?> {
        // size is only a starting capacity; the loop adapts if the iterator yields more or fewer
        // elements.
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            return EMPTY_ARRAY
        }
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                // check if there are more elements expected to be missing
                if (!it.hasNext()) {
                    return result;
                }
                // grow array by 50%, making sure at least one more element fits
                var newSize = i * 3 + 1 ushr 1
                if (newSize <= i) {
                    newSize = Int.MAX_VALUE - 2
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) {
                // Fewer elements than size: trims to the count actually read.
                return result.copyOf(i)
            }
        }
    }

    @JvmStatic
    fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // Empty input writes null into the first slot of a non-empty caller array to mark the
            // end, then returns the caller's array.
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        // Reuses the caller's array when it fits; otherwise reflection creates an array of the
        // same component type, sized to the collection.
        var result = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                // check if there are more elements expected to be missing
                if (!it.hasNext()) {
                    return result
                }
                // grow array by 50%, making sure at least one more element fits
                var newSize = i * 3 + 1 ushr 1
                if (newSize <= i) {
                    newSize = Int.MAX_VALUE - 2
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) {
                // Only when the caller's own array is returned and has spare room is a null
                // written after the last element, e.g. an array of 5 with 3 elements gets array[3]
                // = null. A new or grown array is trimmed instead.
                if (result === array) {
                    array[i] = null // null-terminate
                } else {
                    return result.copyOf(i)
                }
                return result
            }
        }
    }
}
