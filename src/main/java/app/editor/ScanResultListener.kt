/*
 * Receives a QR scan result as a key and a Bundle, rebuilds the request and result objects from
 * the bundle, and passes both to DispatchQrCodeCoroutine. The dispatch runs in the main view
 * model's scope, so it lives as long as that view model and not as long as this listener.
 */
package app.editor

import android.os.Bundle
import app.scan.ScanRequestData
import app.scan.ScanResultData
import androidx.lifecycle.viewModelScope
import com.meta.box.ui.main.MainFragment
import kotlinx.coroutines.launch

// 扫描二维码的回调
class ScanResultListener(private val fragment: MainFragment) :
    Function2<String, Bundle, Unit> {

    override fun invoke(key: String, bundle: Bundle) {
        val entry = bundle.getString("scan.result.request.entry")
        val requestData = entry?.let {
            ScanRequestData(it, bundle.getBundle("scan.result.request.data") ?: Bundle.EMPTY)
        }
        // A missing result or a missing request entry ends the call with no action. The key
        // argument is never read.
        val resultData = bundle.getSerializable("scan.result") as? ScanResultData? ?: return
        if (requestData == null) return
        val dispatch = DispatchQrCodeCoroutine(
            fragment.requireContext(),
            fragment,
            requestData,
            resultData
        )
        fragment.mainViewModel.viewModelScope.launch {
            dispatch.invokeSuspend()
        }
    }
}
