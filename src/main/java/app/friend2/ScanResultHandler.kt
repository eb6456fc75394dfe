/*
 * Callback that rebuilds the scan request and result from a delivered bundle. When both are
 * present, it hands them to QrCodeResultDistribution inside the view model's coroutine scope.
 */
package app.friend2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.qrcode.QrCodeResultDistribution
import app.scan.ScanRequestData
import app.scan.ScanResultData
import com.meta.box.ui.im.friendadd.AddFriendFragment
import kotlinx.coroutines.launch

/**
 * 处理扫描二维码结果
 */
class ScanResultHandler(
    private val fragment: AddFriendFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(value: String, bundle: Bundle) {
        // The entry string is required. A missing data bundle falls back to Bundle.EMPTY instead
        // of dropping the request.
        val requestData = bundle.getString("scan.result.request.entry")?.let {
            ScanRequestData(
                it,
                bundle.getBundle("scan.result.request.data") ?: Bundle.EMPTY,
            )
        }
        // as? yields null when the value is absent or of another type, and then nothing is
        // dispatched.
        val scanResult = bundle.getSerializable("scan.result") as? ScanResultData
        if (requestData != null && scanResult != null) {
            val viewModel = fragment.viewModel
            val context = fragment.requireContext()
            // The context is taken before launch, so requireContext fails at once if the fragment
            // is detached. The work then lives as long as the view model, not the view.
            viewModel.viewModelScope.launch {
                QrCodeResultDistribution.dispatch(
                    context,
                    fragment,
                    requestData,
                    scanResult,
                )
            }
        }
    }
}
