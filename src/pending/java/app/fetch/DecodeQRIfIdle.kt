/*
 * Starts a QR decode from the current view model state unless one is already running. The fetched
 * text is looked up through qrCodeInteractor.fetchConfigValue and wrapped in ScanResultData.
 * execute sends each Async state through ScanStateReducer into qrScanResult.
 */
package app.fetch

import app.scan.ScanResultData
import app.scan.ScanSource
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.meta.box.ui.qrcode.QRCodeScanState
import com.meta.box.ui.qrcode.QRCodeScanViewModel
import timber.log.Timber

class DecodeQRIfIdle(
    private val model: QRCodeScanViewModel,
    private val qrParam: TextFetcher,
    private val scanMode: Int
) : (QRCodeScanState) -> Unit {
    override fun invoke(state: QRCodeScanState) {
        // A Loading result means a decode is already in flight, so no second one starts.
        if (state.qrScanResult is Loading) return
        val result = state.qrScanResult
        if (result is Fail) {
            // A text result that already failed to decode is not tried again
            val ignore = when (qrParam) {
                is ResultQRParam -> qrParam == (result.error as? QRCodeException)?.qrParam
                is BitmapPathQRParam -> false
                else -> false
            }
            if (ignore) {
                return
            }
        }
        with(model) {
            suspend {
                Timber.d("QRCode decodeQR qrParam:%s", qrParam)
                val text = qrParam.fetchText()
                val pair = qrCodeInteractor.fetchConfigValue(text)
                // scanMode indexes ScanSource.values(), so it must be a valid ordinal. A null
                // second value becomes an empty string.
                ScanResultData(text, pair.first, pair.second ?: "", ScanSource.values()[scanMode])
            }.execute(reducer = ScanStateReducer)
        }
    }
}
