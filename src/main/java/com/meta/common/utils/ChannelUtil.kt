/*
 * Looks up the APK channel by taking the Context registered in the Koin application held by
 * KoinHolder and passing it to ChannelUtil2. It fails fast with IllegalStateException when Koin
 * has not been started.
 */
package com.meta.common.utils

import android.content.Context
import androidx.annotation.Keep
import app.util6.ChannelUtil2
import com.meta.box.function.metaverse.KoinHolder

@Keep
class ChannelUtil {
    companion object {
        @JvmStatic
        fun getApkChannel(): String {
            val koin = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val context = koin.koin.get<Context>()
            return ChannelUtil2.getChannel(context)
        }
    }
}
