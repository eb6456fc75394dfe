/*
 * Loads the user's avatar into the fragment's user image, circle-cropped, with the default avatar
 * as the placeholder while it loads.
 */
package app.photo

import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.editor.photo.FamilyMainFragment

internal class FamilyAvatarBinder(val fragment: FamilyMainFragment) :
    (MetaUserInfo?) -> Unit {
    override fun invoke(info: MetaUserInfo?) {
        Glide.with(fragment).load(info?.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .centerCrop().circleCrop().into(fragment.binding.ivUser)
    }
}
