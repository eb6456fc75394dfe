package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.fetch.QRCodeScanArgs
import com.airbnb.mvrx.Mavericks
import com.meta.box.R
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the QR code scan screen from [fragment] once the camera may be used (FriendNavigator's
 * requestCameraAndScan); the screen hands its result back under [scanResultKey].
 */
class QrCodeScanLaunch(
    private val fragment: Fragment,
    private val scanResultKey: String,
    private val packageName: String?,
    private val gameName: String?,
    private val gameId: String?,
    private val customData: Bundle?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.findNavController().navigate(
            R.id.qr_code_scan,
            bundleOf(Mavericks.KEY_ARG to QRCodeScanArgs(scanResultKey, packageName, gameName, gameId, customData))
        )
    }
}
