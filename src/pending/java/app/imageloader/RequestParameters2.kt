/*
 * Carries a request's own option overrides, where null or 0 means not set. Equality stays the
 * generated data-class comparison over all fifteen fields, and only hashCode is replaced, so that
 * unset fields add 0 and set int options pass through EnumHash.of.
 */
package app.imageloader

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineDispatcher
import enumsupport.EnumHash
import sizing.DiscountHolder
import transition.TransitionFactory

// Scale, precision and cache policies are enum-like ints, 0 when unset.
internal data class RequestParameters2(
    @JvmField val lifecycle: Lifecycle?,
    @JvmField val sizeResolver: DiscountHolder?,
    @JvmField val scale: Int,
    @JvmField val dispatcherMain: CoroutineDispatcher?,
    @JvmField val dispatcherIo: CoroutineDispatcher?,
    @JvmField val dispatcherDecoder: CoroutineDispatcher?,
    @JvmField val dispatcherFetcher: CoroutineDispatcher?,
    @JvmField val transitionFactory: TransitionFactory?,
    @JvmField val precision: Int,
    @JvmField val bitmapConfig: Bitmap.Config?,
    @JvmField val allowHardware: Boolean?,
    @JvmField val allowRgb565: Boolean?,
    @JvmField val memoryCachePolicy: Int,
    @JvmField val diskCachePolicy: Int,
    @JvmField val networkCachePolicy: Int,
) {

    /**
     * Each field adds to the hash in declaration order with multiplier 31, as in
     * DefaultRequestOptions.
     */
    override fun hashCode(): Int {
        var result = lifecycle?.hashCode() ?: 0
        result = 31 * result + (sizeResolver?.hashCode() ?: 0)
        // An unset 0 skips EnumHash.of and adds 0, the same amount a null reference field adds.
        result = 31 * result + (if (scale != 0) EnumHash.of(scale) else 0)
        result = 31 * result + (dispatcherMain?.hashCode() ?: 0)
        result = 31 * result + (dispatcherIo?.hashCode() ?: 0)
        result = 31 * result + (dispatcherDecoder?.hashCode() ?: 0)
        result = 31 * result + (dispatcherFetcher?.hashCode() ?: 0)
        result = 31 * result + (transitionFactory?.hashCode() ?: 0)
        result = 31 * result + (if (precision != 0) EnumHash.of(precision) else 0)
        result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
        // Boolean? has three states, and null adds 0 as an unset override.
        result = 31 * result + (allowHardware?.hashCode() ?: 0)
        result = 31 * result + (allowRgb565?.hashCode() ?: 0)
        result = 31 * result + (if (memoryCachePolicy != 0) EnumHash.of(memoryCachePolicy) else 0)
        result = 31 * result + (if (diskCachePolicy != 0) EnumHash.of(diskCachePolicy) else 0)
        result = 31 * result + (if (networkCachePolicy != 0) EnumHash.of(networkCachePolicy) else 0)
        return result
    }
}
