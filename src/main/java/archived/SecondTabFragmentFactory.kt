/*
 * No-argument factory that returns a new ArchivedMyBuildAllFragment on every invoke.
 */
package archived

import androidx.fragment.app.Fragment
import app.archived.ArchivedMyBuildAllFragment

object SecondTabFragmentFactory : () -> Fragment {

    override fun invoke(): Fragment = ArchivedMyBuildAllFragment()
}
