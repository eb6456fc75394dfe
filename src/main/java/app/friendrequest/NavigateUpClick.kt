package app.friendrequest

import androidx.navigation.fragment.findNavController
import com.meta.box.ui.im.friendrequest.FriendRequestListFragment

class NavigateUpClick(
    private val fragment: FriendRequestListFragment
) : Function1<android.view.View, kotlin.Unit> {

    /**
     * Returns to the previous destination in the fragment's navigation graph.
     */
    override fun invoke(view: android.view.View) {
        fragment.findNavController().navigateUp()
    }
}
