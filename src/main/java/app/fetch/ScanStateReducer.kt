/*
 * Reducer for MvRx execute that copies the scan state with only qrScanResult replaced by the
 * latest Async value (Loading, Success or Fail).
 */
package app.fetch

import app.scan.ScanResultData
import com.airbnb.mvrx.Async
import com.meta.box.ui.qrcode.QRCodeScanState

object ScanStateReducer : Function2<QRCodeScanState, Async<ScanResultData>, QRCodeScanState> {
    override fun invoke(state: QRCodeScanState, async: Async<ScanResultData>): QRCodeScanState {
        return state.copy(
            qrScanResult = async
        )
    }
}
