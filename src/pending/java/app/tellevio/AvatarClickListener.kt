/*
 * Avatar click handler: it tracks a click event with source 1 for one's own page or 2 for other
 * pages. It then either reloads one's own avatar or opens an image preview of another user's
 * portrait.
 */
package app.tellevio

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import toggle.BoutiqueToggleValueReader
import com.meta.box.BuildConfig
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.detail.preview.ImgPreDialogFragment

class AvatarClickListener(
    private val fragment: TelleVioFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Nothing happens when BuildConfig.ability is a BoutiqueToggleValueReader.
        if (BuildConfig.ability is BoutiqueToggleValueReader) return

        val data = fragment.viewModel.homepageInfoData.value ?: return
        // A null highPortraitUrl becomes an empty string, so the array always holds exactly one
        // entry.
        val imgArray = arrayOf(data.highPortraitUrl ?: "")
        EventTracker.trackWithPairs(
            EventCatalog.HOMEPAGE_AVATAR_CLICK,
            "source" to if (fragment.isSelf) "1" else "2",
        )
        if (fragment.isSelf) {
            // On one's own page the account's avatar is preferred, with the homepage portrait as
            // the fallback.
            val avatarUrl = fragment.accountInteractor.userInfoLiveData.value?.avatar ?: imgArray[0]
            val imageView = fragment.binding.header.cmhIvUserAvatar
            fragment.avatarLoader.loadAvatar(fragment, imageView, avatarUrl)
        } else {
            // The preview opens at index 0 of the one-item array.
            ImgPreDialogFragment.show(fragment.requireActivity(), imgArray, 0, true)
        }
    }
}
