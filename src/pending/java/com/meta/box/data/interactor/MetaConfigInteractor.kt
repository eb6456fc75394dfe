package com.meta.box.data.interactor

import android.content.Context
import app.deeplink.GameDetailHandler
import app.deeplink.HomePageDeepLink
import app.deeplink.JoinRoomHandler
import app.deeplink.Not233Handler
import app.deeplink.TrustLinkHandler
import app.kv.MetaKVStore
import qrcode.QrCodeHandlerRegistry
import app.data.api.MetaApiService
import java.io.Serializable

class MetaConfigInteractor(
    val context: Context,
    private val metaRepository: MetaApiService,
    private val metaKV: MetaKVStore
) {

    /**
     * Registration runs in every constructor call, so each new instance registers these five
     * handlers again.
     */
    init {
        QrCodeHandlerRegistry.register(HomePageDeepLink)
        QrCodeHandlerRegistry.register(GameDetailHandler)
        QrCodeHandlerRegistry.register(JoinRoomHandler)
        QrCodeHandlerRegistry.register(TrustLinkHandler)
        QrCodeHandlerRegistry.register(Not233Handler)
    }

    /**
     * When dispatch returns null, the fallback is a Pair of "not_found" and null, which satisfies
     * Serializable.
     */
    suspend fun fetchConfigValue(key: String): Serializable {
        return QrCodeHandlerRegistry.dispatch(key)
            ?: ("not_found" to null)
    }
}
