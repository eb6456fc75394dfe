/*
 * Observer that loads the avatar frame image into the header widget with Glide, or clears the
 * widget when no frame URL exists.
 */
package app.tellevio

import com.bumptech.glide.Glide
import com.meta.box.data.model.privilege.UserDressUpInfo
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.setVisibleOrInvisible

class AvatarFrameHandler(
    private val fragment: TelleVioFragment
) : Function1<UserDressUpInfo?, Unit> {
    override fun invoke(userDressUpInfo: UserDressUpInfo?) {
        // The URL comes from adFreeInteractor's dressUpInfoAlias, not from the userDressUpInfo
        // argument.
        val frameUrl = fragment.adFreeInteractor.value.dressUpInfoAlias.value?.portraitFrameUse?.frameUrl
        if (frameUrl.isNullOrBlank()) {
            fragment.binding.header.cmhIvAvatarWidget.setVisibleOrInvisible(true)
            // A null or blank URL clears the drawable and returns before Glide is called.
            fragment.binding.header.cmhIvAvatarWidget.setImageDrawable(null)
            return
        }
        Glide.with(fragment).load(frameUrl).into(fragment.binding.header.cmhIvAvatarWidget)
    }
}
