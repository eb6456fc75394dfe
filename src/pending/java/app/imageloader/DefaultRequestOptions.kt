/*
 * Holds the image loader's default request settings as one immutable value: four coroutine
 * dispatchers, a transition factory, precision, bitmap config, hardware and RGB565 flags,
 * placeholder, error and fallback drawables, and three cache policies. The decoder and fetcher
 * dispatchers default to whatever transitionDispatcher is given, so overriding only that one moves
 * all three. Two instances with the same fields compare equal and share a hash, so they can serve
 * as map keys or be checked for change.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import bitmap.BitmapDefaults
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import enumsupport.EnumHash
import transition.TransitionFactory

/**
 * Default values for image request options.
 * Precision and cache policies are enum-like values stored as ints.
 */
class DefaultRequestOptions(
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    @JvmField val transitionDispatcher: CoroutineDispatcher = Dispatchers.Default,
    @JvmField val decoderDispatcher: CoroutineDispatcher = transitionDispatcher,
    @JvmField val fetcherDispatcher: CoroutineDispatcher = transitionDispatcher,
    @JvmField val transitionFactory: TransitionFactory = TransitionFactory.DEFAULT,
    @JvmField val precision: Int = 3,
    @JvmField val bitmapConfig: Bitmap.Config = BitmapDefaults.defaultConfig,
    @JvmField val allowHardware: Boolean = true,
    @JvmField val allowRgb565: Boolean = false,
    @JvmField val placeholder: Drawable? = null,
    @JvmField val error: Drawable? = null,
    @JvmField val fallback: Drawable? = null,
    @JvmField val memoryCachePolicy: Int = 1,
    @JvmField val diskCachePolicy: Int = 1,
    @JvmField val networkCachePolicy: Int = 1
) {

    override fun equals(other: Any?): Boolean {
        // The same reference skips the fifteen field comparisons.
        if (this === other) return true
        // Every field must match, and two null drawables count as equal.
        return other is DefaultRequestOptions &&
            dispatcher == other.dispatcher &&
            transitionDispatcher == other.transitionDispatcher &&
            decoderDispatcher == other.decoderDispatcher &&
            fetcherDispatcher == other.fetcherDispatcher &&
            transitionFactory == other.transitionFactory &&
            precision == other.precision &&
            bitmapConfig == other.bitmapConfig &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            placeholder == other.placeholder &&
            error == other.error &&
            fallback == other.fallback &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31, covering the same fields
        // equals compares.
        var result = dispatcher.hashCode()
        result = 31 * result + transitionDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + fetcherDispatcher.hashCode()
        result = 31 * result + transitionFactory.hashCode()
        // Int-coded fields go through EnumHash.of rather than adding their raw value, the same
        // helper RequestParameters2 uses.
        result = 31 * result + EnumHash.of(precision)
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        // A missing drawable adds 0 instead of throwing.
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + EnumHash.of(memoryCachePolicy)
        result = 31 * result + EnumHash.of(diskCachePolicy)
        result = 31 * result + EnumHash.of(networkCachePolicy)
        return result
    }
}
