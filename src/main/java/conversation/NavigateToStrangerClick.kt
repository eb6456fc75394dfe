/*
 * Click callback that navigates the fragment to the strangerConversation destination, with no
 * arguments or options.
 */
package conversation

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R

class NavigateToStrangerClick(
    private val fragment: ConversationListFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.findNavController().navigate(R.id.strangerConversation, null, null)
    }
}
