/*
 * Holds the scan screen's single async decode result; resultText is that result's code, or null
 * while no value is held.
 */
package com.meta.box.ui.qrcode

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.scan.ScanResultData

data class QRCodeScanState(
    val qrScanResult: Async<ScanResultData> = Uninitialized
) : MavericksState {

    val resultText: String? get() = qrScanResult()?.code
}
