/*
 * No-argument factory that returns a new ArchivedPublishedFragment on every invoke.
 */
package archived

import androidx.fragment.app.Fragment
import app.archived2.ArchivedPublishedFragment

object ThirdTabFragmentFactory : () -> Fragment {

    override fun invoke(): Fragment = ArchivedPublishedFragment()
}
