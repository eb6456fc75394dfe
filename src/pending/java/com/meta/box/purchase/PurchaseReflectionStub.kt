/*
 * Offers static entry points, kept from shrinking by @Keep, for two jobs: getting the common
 * request parameters as a JSON string and starting a purchase. Purchases go through a shared
 * IntermodalPayProcessor that is created on first use.
 */
package com.meta.box.purchase

import androidx.annotation.Keep
import app.gartevia.IntermodalPayProcessor
import com.meta.box.httpinit.HttpInit
import org.json.JSONObject

@Keep
object PurchaseReflectionStub {
    @JvmStatic
    fun getPurchaseBaseParams(): String {
        val params = HttpInit.buildCommonParams()
        return JSONObject(params).toString()
    }

    @JvmStatic
    fun pay(map: Map<String, Any?>) {
        // These are hard casts: a missing or wrongly typed productId or originPrice throws before
        // any payment starts. The name and discount may be null.
        val productId = map["productId"] as String
        val productName = map["productName"] as String?
        val originPrice = map["originPrice"] as Int
        val discountPrice = map["discountPrice"] as Int?
        if (IntermodalPayProcessor.instance == null) {
            IntermodalPayProcessor.instance = IntermodalPayProcessor()
        }
        IntermodalPayProcessor.instance!!.purchaseInternal(
            productId,
            originPrice,
            productName,
            discountPrice,
        )
    }

    /**
     * This overload passes null for both the name and the discount.
     */
    @JvmStatic
    fun pay(productId: String, originPrice: Int) {
        if (IntermodalPayProcessor.instance == null) {
            IntermodalPayProcessor.instance = IntermodalPayProcessor()
        }
        IntermodalPayProcessor.instance!!.purchaseInternal(
            productId,
            originPrice,
            null,
            null,
        )
    }
}
