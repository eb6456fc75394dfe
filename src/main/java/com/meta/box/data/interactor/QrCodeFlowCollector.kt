/*
 * Stores every non-blank QR code under a key made from the current account uuid, then hands the
 * value to the callback. The callback runs even when the value is null or blank, but in that case
 * nothing is cached.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class QrCodeFlowCollector(
    private val interactor: MetaConfigInteractor,
    private val callback: (suspend (String?) -> Unit)
) : FlowCollector<DataResult<String>> {
    public override suspend fun emit(value: DataResult<String>) {
        val data = value.data
        if (!data.isNullOrBlank()) {
            val accountStore = interactor.metaKV.accountStore
            val key = "key_my_qr_code" + accountStore.uuid
            accountStore.mmkv.putString(key, data)
        }
        this.callback(data)
    }
}
