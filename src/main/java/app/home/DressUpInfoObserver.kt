/*
 * Turns dress-up info into the fragment's four home background values, taken from the theme in
 * use, or clears all four with nulls when that theme's top value is missing or empty.
 */
package app.home

import logging.Logger2
import com.meta.box.data.model.privilege.UserDressUpInfo

class DressUpInfoObserver(private val fragment: HomeFragment) : Function1<UserDressUpInfo?, Unit> {
    override fun invoke(info: UserDressUpInfo?) {
        Logger2.log("dress_up_home")
        // A null info or themeUse also lands here, so the other three values are dropped even if
        // they are set.
        if (info?.themeUse?.indexTop.isNullOrEmpty()) {
            fragment.updateBackground(null, null, null, null)
        } else {
            fragment.updateBackground(
                info?.themeUse?.indexTop,
                info?.themeUse?.indexPlay,
                info?.themeUse?.indexSpace,
                info?.themeUse?.indexLastPlay
            )
        }
    }
}
