/*
 * Shows a toast on the preview dialog fragment for a save outcome, using the success string for
 * true and the failure string for false.
 */
package app.imageload

import com.meta.box.R
import com.meta.box.ui.detail.preview.ImgPreDialogFragment
import com.meta.box.util.extension.showToastRes

class ImgPreSaveResultCallback(private val fragment: ImgPreDialogFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) fragment.showToastRes(R.string.image_detail_save_success)
        else fragment.showToastRes(R.string.image_detail_save_failed)
    }
}
