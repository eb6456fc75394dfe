/*
 * Click listener that navigates up from the friend search fragment.
 */
package friendsearch

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.im.friendsearch.FriendSearchFragment

class NavigateUpClickHandler(val fragment: FriendSearchFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.findNavController().navigateUp()
    }
}
