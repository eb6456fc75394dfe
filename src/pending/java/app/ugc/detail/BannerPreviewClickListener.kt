/*
 * Builds a click handler that opens the detail's banner as the only image in a preview dialog, and
 * does nothing when the detail info or banner is missing or the banner is blank.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.preview.ImgPreDialogFragment
import com.meta.box.ui.detail.ugc.UgcDetailFragment

internal fun UgcDetailFragment.BannerPreviewClickListener():(View)->Unit{
    return fun (_ :View){
        val detail = viewModel.detailInfoLiveData.value ?: return
        val banner = detail.banner ?:
        return
        if (banner.isBlank()) {
            return
        }
        ImgPreDialogFragment.Companion.show(requireActivity(), arrayOf(banner), 0, false)
    }

}
