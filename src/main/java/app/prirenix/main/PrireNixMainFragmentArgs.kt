/*
 * Holds the navigation arguments of the main fragment and rebuilds them from a Bundle. fromBundle
 * maps bundle keys, some in snake case, to properties, applies defaults for optional keys and
 * throws for the two required ones; hashCode and toString are written by hand over a fixed field
 * order.
 */
package app.prirenix.main

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

data class PrireNixMainFragmentArgs(
    val packageName: String?,
    val categoryId: String?,
    val prireNixId: String?,
    val blockId: String?,
    val isTsGame: Boolean,
    val isFromUgcDetail: Boolean,
    val gameId: Long,
    /** Optional (bundle key "sourceId"); with it the page counts as opened from source "2". */
    val sourceId: String? = null
) : NavArgs {

    // Hash and text follow the order packageName, categoryId, gameId, prireNixId, blockId, isTsGame, isFromUgcDetail
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field; null and false add 0, so all-default
        // arguments hash to 0, and with only isTsGame true the result is 1 * 31 = 31. sourceId is
        // not part of the hash or the text.
        var result = packageName?.hashCode() ?: 0
        result = result * 31 + (categoryId?.hashCode() ?: 0)
        result = result * 31 + gameId.hashCode()
        result = result * 31 + (prireNixId?.hashCode() ?: 0)
        result = result * 31 + (blockId?.hashCode() ?: 0)
        result = result * 31 + (if (isTsGame) 1 else 0)
        result = result * 31 + (if (isFromUgcDetail) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PrireNixMainFragmentArgs(packageName=$packageName, categoryId=$categoryId, gameId=$gameId, prireNixId=$prireNixId, blockId=$blockId, isTsGame=$isTsGame, isFromUgcDetail=$isFromUgcDetail)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrireNixMainFragmentArgs {


            // gameId is read only when LoadStatusUtils.hasBundleKey accepts the key; otherwise it
            // is 0L.
            val gameId: Long = if (LoadStatusUtils.hasBundleKey(
                    bundle,
                    "bundle",
                    PrireNixMainFragmentArgs::class.java,
                    "gameId"
                )
            ) {

                bundle.getLong("gameId")
            } else {
                0L
            }
            val prireNixId: String?
            if (bundle.containsKey("prireNixId")) {
                prireNixId = bundle.getString("prireNixId")
            } else {
                prireNixId = null
            }
            val blockId: String?
            if (bundle.containsKey("blockId")) {
                blockId = bundle.getString("blockId")
            } else {
                blockId = null
            }
            // A required key that is present but holds null still yields null; only a missing key
            // throws, and package_name is checked before category_id.
            val packageName: String?
            if (bundle.containsKey("package_name")) {
                packageName = bundle.getString("package_name")
            } else {
                throw IllegalArgumentException("Required argument \"package_name\" is missing and does not have an android:defaultValue")
            }
            // Both flags default to false when their key is absent.
            val isTsGame = if (bundle.containsKey("is_ts_game")) bundle.getBoolean("is_ts_game") else false
            val isFromUgcDetail = if (bundle.containsKey("isFromUgcDetail")) bundle.getBoolean("isFromUgcDetail") else false
            val categoryId: String?
            if (bundle.containsKey("category_id")) {
                categoryId = bundle.getString("category_id")
            } else {
                throw IllegalArgumentException("Required argument \"category_id\" is missing and does not have an android:defaultValue")
            }
            // Arguments are positional and must follow the declaration order; a missing sourceId
            // gives null.
            return PrireNixMainFragmentArgs(
                packageName, categoryId, prireNixId, blockId, isTsGame, isFromUgcDetail, gameId,
                bundle.getString("sourceId"))
        }
    }
}
