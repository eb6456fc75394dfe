/*
 * Supplies a new ConversationListFragment every time it is invoked.
 */
package conversation

import androidx.fragment.app.Fragment

object MessageListFragmentFactory : () -> Fragment {

    override fun invoke(): Fragment {
        return ConversationListFragment()
    }
}
