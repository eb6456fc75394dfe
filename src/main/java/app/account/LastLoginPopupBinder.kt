/*
 * Binds the last-login popup on the account settings screen from an optional LoginInfoV2. For a
 * guest user with a Wechat, QQ or Phone login, it fades in the popup and its corner and loads the
 * avatar with Glide. It also fills the name and type text and re-anchors the popup beside the
 * matching row through a ConstraintSet. The right margin is then set either at once or through
 * LastLoginLayoutListener. With null info or a non-guest user, both views are set gone instead.
 */
package app.account

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.LoginType
import com.meta.box.ui.accountsetting.AccountSettingFragment
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibilityAnimated
import com.meta.box.util.extension.gone

class LastLoginPopupBinder(
    private val fragment: AccountSettingFragment
) : (LoginInfoV2?) -> Unit {

    override fun invoke(info: LoginInfoV2?) {
        if (info != null && fragment.userInteractor.isGuestUser()) {
            // Any other login type returns from invoke at once, so the popup stays shown or hidden
            // as it was before.
            val strType = when (info.type) {
                LoginType.Wechat -> "微信"
                LoginType.QQ -> "QQ"
                LoginType.Phone -> "手机"
                else -> return
            }
            fragment.binding.apply {
                clLastLoginPopup.setVisibilityAnimated()
                vCornerLastLoginPopup.setVisibilityAnimated()
                // The default avatar is shown while the image loads and again if the load fails.
                Glide.with(fragment)
                    .load(info.avatar)
                    .placeholder(R.drawable.icon_default_avatar_mine)
                    .error(R.drawable.icon_default_avatar_mine)
                    .into(sivLastLoginUserAvatar)
                tvLastLoginUsername.text = info.nickname
                // The type label fills the placeholder in the last_login_on_device string.
                tvLastLoginType.text = fragment.getString(R.string.last_login_on_device, strType)

                // Cloning clSettings keeps its existing constraints; only the popup's top and
                // bottom are re-anchored to the row of the login type.
                val cs = ConstraintSet()
                cs.clone(clSettings)

                val slView = when (info.type) {
                    LoginType.Wechat -> vWx
                    LoginType.QQ -> vQq
                    LoginType.Phone -> vPhone
                    else -> return
                }
                cs.connect(clLastLoginPopup.id, TOP, slView.id, TOP)
                cs.connect(clLastLoginPopup.id, BOTTOM, slView.id, BOTTOM)
                cs.applyTo(clSettings)

                // The margin reads slView.getRightWidth(). If root has not been laid out or has a
                // pending layout, a one-shot listener applies it afterwards.
                if (!ViewCompat.isLaidOut(root) || root.isLayoutRequested) {
                    root.addOnLayoutChangeListener(LastLoginLayoutListener(fragment, slView))
                } else {
                    // The margin is 9 dp in pixels plus the row's right width. For example, 27 px
                    // for 9 dp and a 120 px right width give 147 px.
                    clLastLoginPopup.setMarginsPartial(
                        right = kotlin.jvm.internal.AppHelpers.dpToPx(9) + slView.getRightWidth()
                    )
                }
            }
        } else {
            fragment.binding.apply {
                clLastLoginPopup.gone(true)
                vCornerLastLoginPopup.gone(true)
            }
        }
    }
}
