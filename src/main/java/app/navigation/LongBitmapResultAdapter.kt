/*
 * Passes the bundle's long-bitmap boolean from a (requestKey, bundle) result to the optional
 * callback and ignores the key.
 */
package app.navigation

import android.os.Bundle

class LongBitmapResultAdapter(
    val onLongBitmapResult: ((saveCode: Boolean) -> Unit)?
) : ((
    String,
    Bundle,
) -> Unit) {
    override fun invoke(
        requestKey: String,
        bundle: Bundle,
    ) {
        // getBoolean returns false for a missing key, so an absent result reports false.
        onLongBitmapResult?.invoke(
            bundle.getBoolean(
                "game_detail_share_long_bitmap_result"
            )
        )
    }
}
