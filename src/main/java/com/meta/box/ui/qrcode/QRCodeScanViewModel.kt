/*
 * Turns a scan input, either camera text or a picked image path, into a decode call on the
 * injected interactor. Progress and outcome are stored in qrScanResult. The Koin factory supplies
 * the interactor from the container.
 */
package com.meta.box.ui.qrcode

import app.scan.ScanSource
import android.app.Activity
import android.content.ComponentCallbacks
import androidx.activity.result.ActivityResult
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.data.interactor.MetaConfigInteractor
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get
import app.fetch.BitmapPathQRParam
import app.fetch.TextFetcher
import com.luck.picture.lib.basic.PictureSelector

class QRCodeScanViewModel(
    initialState: QRCodeScanState,
    val qrCodeInteractor: MetaConfigInteractor,
) : BaseMavericksViewModel<QRCodeScanState>(initialState) {

    companion object : KoinViewModelFactory<QRCodeScanViewModel, QRCodeScanState>() {
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: QRCodeScanState
        ): QRCodeScanViewModel {
            return QRCodeScanViewModel(state, get())
        }
    }

    /**
     * A cancelled pick returns here and leaves the state untouched.
     */
    fun decodeQRCodeFromImageIntent(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // The picker hands back the picked image; the code is read from that image.
        qrCodeDecode(BitmapPathQRParam(PictureSelector.obtainSelectorList(result.data).firstOrNull()?.availablePath.orEmpty()), ScanSource.IMAGE)
    }

    /**
     * Both sources end here; execute sets qrScanResult to Loading, then to Success or Fail, which
     * the fragment reacts to.
     */
    fun qrCodeDecode(param: TextFetcher, scanSource: ScanSource) {
        withState {
            suspend {
                qrCodeInteractor.qrCodeDecode(param, scanSource)
            }.execute {
                copy(qrScanResult = it)
            }
        }
    }
}
