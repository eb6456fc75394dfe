/*
 * Opens the detail's banner image in a preview dialog when clicked. It does nothing if the
 * fragment has no view, the detail data is unset or the banner URL is blank.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.preview.ImgPreDialogFragment
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class BannerPreviewClick(private val fragment: UgcDetailFragmentV2) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        if (!fragment.hasView()) return

        val ugcData = fragment.viewModel.detailLiveData.value ?: return

        val bannerUrl = ugcData.banner
        if (bannerUrl.isNullOrBlank()) return


        val activity = fragment.requireActivity()
        // The preview gets a one-element array, so index 0 is the only valid start position.
        val imgList = arrayOf(bannerUrl)
        ImgPreDialogFragment.show(activity, imgList, 0, false)
    }
}
