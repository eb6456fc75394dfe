package com.meta.box.data.interactor

// Hands out the cached QR code when it belongs to the current account, otherwise collects a fresh one.
suspend fun MetaConfigInteractor.getQrCode(callback: (suspend (String?) -> Unit)) {
    val key = "key_my_qr_code" + metaKV.accountStore.uuid
    val storeData = metaKV.accountStore.mmkv.getString(key, null)
    // The cached value is reused only when it is non-blank and contains the current uuid2 string
    // itself.
    if (storeData.isNullOrBlank() || (storeData.contains(metaKV.accountStore.uuid) != true)) {
        metaRepository.qrCodeFlow().collect(QrCodeFlowCollector(this, callback))
    } else {
        callback(storeData)
    }
}
