/*
 * Loads the user's avatar, cropped to a circle, into each tab whose tag is a
 * MainBottomNavigationItem with uiType 2 and whose custom view has a tabAvatar image.
 */
package app.editor

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.main.MainFragment

// 更新tab头像
class TabAvatarUpdater(private val fragment: MainFragment) : Function1<MetaUserInfo?, Unit> {

    override fun invoke(metaUserInfo: MetaUserInfo?) {
        val tabCount = fragment.binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = fragment.binding.tabLayout.getTabAt(i)
            // Tabs with another tag type, another uiType, or no avatar view are skipped rather
            // than treated as errors.
            val item = tab?.tag as? MainBottomNavigationItem? ?: continue
            if (item.uiType != 2) {
                continue
            }
            val avatarView = tab.customView?.findViewById<ImageView>(R.id.tabAvatar) ?: continue
            // A null user gives Glide a null model, which replaces any earlier avatar with the
            // placeholder.
            Glide.with(fragment)
                .load(metaUserInfo?.avatar)
                .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .placeholder(R.drawable.placeholder_corner_360)
                .into(avatarView)
        }
    }
}
