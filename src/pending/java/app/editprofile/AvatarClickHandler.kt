package app.editprofile

import ability.LimitedAbility
import android.view.View
import com.meta.box.BuildConfig
import com.meta.box.ui.community.profile.EditProfileFragment

class AvatarClickHandler(
    private val fragment: EditProfileFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Under LimitedAbility a click does nothing.
        if (BuildConfig.ability !is LimitedAbility) {
            // The fallback order is own avatar, then the args avatar, then "", so show never gets
            // null.
            val myAvatar = fragment.userInteractorLazy.value.getUserInfo().value?.avatar
                //如果获取不到自己的信息，就使用传进来的头像信息
                ?: fragment.args.userInfo.avatar
                ?: ""
            fragment.getStatusHelper()
                .show(
                    fragment,
                    fragment.binding.imgUser,
                    myAvatar
                )
        }
    }
}
