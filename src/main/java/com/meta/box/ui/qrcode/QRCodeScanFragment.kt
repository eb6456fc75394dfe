/*
 * Runs a QR code scan screen where two sources feed the view model's decode: camera frames pass
 * through a multi-format analyzer, and the gallery picker can supply one image instead. The
 * fragment watches the view model's async result. It pauses frame analysis while a decode is
 * loading and resumes it on failure. On success it reports an event and navigates up. The result
 * goes back as a fragment result under scanResultKey: at once when packageName is empty, otherwise
 * from onDestroyView using the last state.
 */
package com.meta.box.ui.qrcode

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DefaultCameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.R.anim
import com.meta.box.R
import com.meta.box.ui.core.BaseFragment
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.showError
import app.feedback.ImageCompressor
import app.viewbinding.ScanViewBinding
import app.media.image.GlideImageLoader
import app.fetch.QRCodeScanArgs
import app.fetch.ResultQRParam
import app.scan.ScanResultData
import app.scan.ScanSource
import timber.log.Timber

class QRCodeScanFragment : BaseFragment<ScanViewBinding>(R.layout.fragment_qr_code_scan), CameraScan.OnScanResultCallback {

    val args: QRCodeScanArgs by args()

    val viewModel: QRCodeScanViewModel by fragmentViewModel()

    /**
     * Maps the request key to the "from" value of every reported event; any unlisted key gives
     * "other", computed once on first use.
     */
    val fromLabel by lazy {
        when (args.scanResultKey) {
            "key_request_scan_qrcode.from.add.friend" -> "add_friend"
            "key_request_scan_qrcode.from.mgs.game" -> "mgs_game"
            "key_request_scan_qrcode.from.home" -> "home"
            else -> "other"
        }
    }

    lateinit var cameraScan: DefaultCameraScan

    override fun getPageName() = "二维码扫描页"

    /**
     * A null result still triggers a decode, with null text in the param.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        viewModel.qrCodeDecode(ResultQRParam(result?.text), ScanSource.SCAN)
        return true
    }

    override fun onScanResultFailure() {

    }

    lateinit var selectImageLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result launchers must be registered before the fragment
        // starts; non-OK picker results are dropped by the view model.
        selectImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.decodeQRCodeFromImageIntent(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvScanFromImgae.setClickListener {
            openImagePicker()
        }
        binding.ivBackUp.setOnClickListener {
            findNavController().navigateUp()
        }
        // ALL_HINTS makes the analyzer try every supported barcode format, not only QR codes.
        val decodeConfig = DecodeConfig()
        decodeConfig.hints = DecodeFormatManager.ALL_HINTS
        // onDestroyView calls release on this lateinit, so it must be set here; startCamera comes
        // last so the callback and analyzer are in place before frames arrive.
        cameraScan = DefaultCameraScan(this, binding.pvPreview)
        cameraScan.apply {
            setOnScanResultCallback(this@QRCodeScanFragment)
            setAnalyzer(MultiFormatAnalyzer(decodeConfig))
            setNeedAutoZoom(true)
            setNeedTouchZoom(true)
            startCamera()
        }

        // Reads the live torch state on each tap, so the icon's selected state always follows the
        // new torch state.
        binding.ivFlash.setClickListener {
            val isTorchOn = cameraScan.isTorchEnabled
            val enable = !isTorchOn
            cameraScan.enableTorch(enable)
            binding.ivFlash.isSelected = enable
        }

        // uniqueOnly delivers each async value once, so a recreated view does not report or
        // navigate again for an old result. Loading stops frame analysis so no second decode
        // starts meanwhile; failure turns it back on for another try.
        onAsync(viewModel, QRCodeScanState::qrScanResult, deliveryMode = uniqueOnly(), onFail = { throwable, _ ->
            showError(throwable)
            cameraScan.setAnalyzeImage(true)
            reportScanEvent("not_found")
        }, onLoading = {
            cameraScan.setAnalyzeImage(false)
        }) { value ->
            val it = value as ScanResultData
            Timber.i("QRCode decode result: %s", it)
            reportScanEvent(it.type)
            // With a packageName the result is sent from onDestroyView instead, so sending here
            // too would deliver it twice.
            if (args.packageName.isNullOrEmpty()) {
                sendScanResult(it)
            }
            // Leaving the screen runs onDestroyView, which releases the camera.
            findNavController().navigateUp()
        }
    }

    /**
     * Opens a single-image gallery pick that returns on the first tap and compresses the image;
     * the result arrives through selectImageLauncher.
     */
    fun openImagePicker() {
        val selectorStyle = PictureSelectorStyle()
        selectorStyle.windowAnimationStyle = PictureWindowAnimationStyle(anim.ps_anim_up_in, anim.ps_anim_down_out)

        val selectionModel = PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
        selectionModel.setSelectionMode(SelectModeConfig.SINGLE)
        selectionModel.setMaxSelectNum(1)
        selectionModel.isDirectReturnSingle(true)
        selectionModel.setImageEngine(GlideImageLoader)
        selectionModel.setSelectorUIStyle(selectorStyle)
        selectionModel.setCompressEngine(ImageCompressor())
        selectionModel.forResult(selectImageLauncher)
    }

    override fun onDestroyView() {
        // This runs on any view teardown, including back navigation; if no decode succeeded,
        // qrScanResult() yields no value and a null result is sent.
        if (!args.packageName.isNullOrEmpty()) {
            withState(viewModel) {
                sendScanResult(it.qrScanResult())
            }
        }
        // Released before super so the camera stops while the view still exists.
        cameraScan.release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        selectImageLauncher.unregister()
    }

    /**
     * Besides the result, the bundle echoes the request key and passes the caller's customData
     * back unchanged.
     */
    private fun sendScanResult(result: ScanResultData?) {
        val resultKey = args.scanResultKey
        setFragmentResult(
            requestKey = resultKey,
            result = Bundle().apply {
                putString("scan.result.request.entry", args.scanResultKey)
                putBundle("scan.result.request.data", args.customData)
                putSerializable("scan.result", result)
            }
        )
    }

    override fun invalidate() = Unit

    /**
     * Args are passed through toString, so a null arg is reported as "null".
     */
    private fun reportScanEvent(result: String) {
        EventTracker.trackWithPairs(
            EventCatalog.EVENT_SLOT_P2_UPPER,
            "gameid" to args.gameId.toString(),
            "gamename" to args.gameName.toString(),
            "gamepkg" to args.packageName.toString(),
            "from" to fromLabel,
            "result" to result
        )
    }
}
