package com.meta.box.data.interactor

import android.content.Context
import app.deeplink.GameDetailHandler
import app.deeplink.HomePageDeepLink
import app.deeplink.JoinRoomHandler
import app.deeplink.Not233Handler
import app.deeplink.TrustLinkHandler
import app.kv.MetaKVStore
import app.qrcode.QrCodeResultDistribution
import app.data.api.MetaApiService
import app.fetch.TextFetcher
import app.scan.ScanResultData
import app.scan.ScanSource

class MetaConfigInteractor(
    val context: Context,
    val metaRepository: MetaApiService,
    val metaKV: MetaKVStore
) {

    /**
     * Registration runs in every constructor call, so each new instance registers these five
     * handlers again.
     */
    init {
        QrCodeResultDistribution.register(HomePageDeepLink)
        QrCodeResultDistribution.register(GameDetailHandler)
        QrCodeResultDistribution.register(JoinRoomHandler)
        QrCodeResultDistribution.register(TrustLinkHandler)
        QrCodeResultDistribution.register(Not233Handler)
    }

    /** Hosts a scanned http(s) link may point at to be trusted, from the "*.host" patterns in the config. */
    val trustedHostList: List<String>
        get() = metaKV.tTaiKV.qRTrustedDomainValue.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** Asks the server what the scanned address stands for. */
    fun loginScanByUrl(url: String) = metaRepository.getQrResultByUrl(url)

    /**
     * When dispatch returns null, the fallback is a Pair of "not_found" and null.
     */
    suspend fun fetchConfigValue(key: String): Pair<String, String?> {
        return QrCodeResultDistribution.dispatch(key)
            ?: ("not_found" to null)
    }

    /**
     * Reads the scanned text and what the config says it stands for; a missing second value is
     * stored as "". An unreadable code throws QRCodeException.
     */
    suspend fun qrCodeDecode(param: TextFetcher, scanSource: ScanSource): ScanResultData {
        val text = param.fetchText()
        val pair = fetchConfigValue(text)
        return ScanResultData(text, pair.first, pair.second ?: "", scanSource)
    }
}
