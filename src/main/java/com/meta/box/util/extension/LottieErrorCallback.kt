/*
 * Lottie failure listener that logs each error at debug level, then forwards it to the optional
 * callback.
 */
package com.meta.box.util.extension

import com.airbnb.lottie.LottieListener
import logging.Logger2

class LottieErrorCallback(
    private val callback: ((Throwable) -> Unit)?
) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        val e = result
        Logger2.logger.debug(message = "checkcheck_lottie, $e")
        callback?.invoke(e!!)
    }
}
