/*
 * Click handler that picks an avatar and passes it, with the fragment and its imgUser view, to the
 * fragment's avatar status helper.
 */
package app.editprofile

import toggle.BoutiqueToggleValueReader
import android.view.View
import com.meta.box.BuildConfig
import com.meta.box.ui.community.profile.EditProfileFragment

class AvatarClickHandler(
    private val fragment: EditProfileFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Under the boutique build's reader a click does nothing.
        if (BuildConfig.ability !is BoutiqueToggleValueReader) {
            val myAvatar = fragment.userInteractor.userInfoData.value?.avatar
                //如果获取不到自己的信息，就使用传进来的头像信息
                ?: fragment.args.profile.avatar
                ?: ""
            fragment.mAvatarStatusHelper
                .show(
                    fragment,
                    fragment.binding.imgUser,
                    myAvatar
                )
        }
    }
}
