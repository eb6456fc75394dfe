/*
 * Static entry points, exposed to Java and kept by @Keep, that return common purchase parameters
 * and cached archive parameters and start purchases. Each pay overload creates
 * IntermodalPayProcessor.instance if it is missing and forwards to purchaseInternal.
 */
package com.meta.purchase

import androidx.annotation.Keep
import app.gartevia.IntermodalPayProcessor
import app.startup4.ServiceLocator
import com.meta.box.httpinit.HttpInit
import logging.Logger2
import org.json.JSONObject

@Keep
object PurchaseReflectionStub {

    @JvmStatic
    fun getPurchaseBaseParams(): String = JSONObject(
        HttpInit.buildCommonParams()
    ).toString()

    @JvmStatic
    fun getYHXYArchiveParams(): String {
        Logger2.d("xyzLog getYHXYArchiveParams startupExtension:${ServiceLocator.cachedValue}")
        // Returns an empty string instead of null when nothing is cached.
        return ServiceLocator.cachedValue ?: ""
    }

    @JvmStatic
    fun pay(map: Map<String, Any>) {

        // These casts are unchecked: a missing or differently typed productId or originPrice
        // throws, while productName and discountPrice may be absent.
        val productId = map["productId"] as String
        val productTitle = map["productName"] as String?
        val price = map["originPrice"] as Int
        val discountPrice = map["discountPrice"] as Int?


        if (IntermodalPayProcessor.instance == null) {
            IntermodalPayProcessor.instance = IntermodalPayProcessor()

        }

        IntermodalPayProcessor.instance!!.purchaseInternal(
            productId,
            price,
            productTitle,
            discountPrice
        )

    }

    @JvmStatic
    fun pay(productId: String, price: Int) {
        if (IntermodalPayProcessor.instance == null) {
            IntermodalPayProcessor.instance = IntermodalPayProcessor()
        }
        // Title and discount price are passed as null in this overload.
        IntermodalPayProcessor.instance!!.purchaseInternal(
            productId,
            price,
            null,
            null
        )
    }


}
