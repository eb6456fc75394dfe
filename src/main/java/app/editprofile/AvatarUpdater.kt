/*
 * When the user info's avatar differs from the one in the fragment arguments, it is loaded into
 * imgUser with circle cropping and a default placeholder.
 */
package app.editprofile

import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.community.profile.EditProfileFragment

class AvatarUpdater(
    private val fragment: EditProfileFragment,
) : (MetaUserInfo) -> Unit {

    override fun invoke(it: MetaUserInfo) {
        if (fragment.args.profile.avatar != it.avatar) {
            Glide.with(fragment)
                .load(it.avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .circleCrop()
                .into(fragment.binding.imgUser)
        }
    }
}
