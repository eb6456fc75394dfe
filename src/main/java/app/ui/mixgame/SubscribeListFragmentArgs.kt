package app.ui.mixgame

import android.os.Bundle
import androidx.navigation.NavArgs

/** The pre-registration list's arguments (navigation subscribeListFragment): the game set's id and its title. */
data class SubscribeListFragmentArgs(
    val id: Long = 0L,
    val title: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscribeListFragmentArgs {
            bundle.classLoader = SubscribeListFragmentArgs::class.java.classLoader
            return SubscribeListFragmentArgs(bundle.getLong("id", 0L), bundle.getString("title"))
        }
    }
}
