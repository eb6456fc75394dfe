/*
 * Binds the current user's info into the "me" card, putting the nickname in the name text and
 * loading the whole-body image through Glide with TransparentBoundCrop(5).
 */
package app.family

import com.bumptech.glide.Glide
import com.meta.box.data.model.MetaUserInfo
import util.glide.TransparentBoundCrop

internal class UserInfoBinder(private val fragment: MyFamilyMatchFragment) : (MetaUserInfo) -> Unit {

    override fun invoke(metaUserInfo: MetaUserInfo) {
        fragment.binding.meInclude.tvMyName.text = metaUserInfo.nickname
        Glide.with(fragment)
            .load(metaUserInfo.wholeBodyImage)
            .transform(TransparentBoundCrop(5))
            .into(fragment.binding.meInclude.ivImage)
    }
}
