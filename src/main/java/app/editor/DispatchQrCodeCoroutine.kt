package app.editor

import android.content.Context
import androidx.fragment.app.Fragment
import app.qrcode.QrCodeResultDistribution
import app.scan.ScanRequestData
import app.scan.ScanResultData

class DispatchQrCodeCoroutine(
    val context: Context,
    val fragment: Fragment,
    val qrParams: ScanRequestData,
    val qrListener: ScanResultData,
) {
    /**
     * Hands the scan request and result listener to QrCodeResultDistribution as given.
     */
    suspend fun invokeSuspend() {
        QrCodeResultDistribution.dispatch(context, fragment, qrParams, qrListener)
    }

}
