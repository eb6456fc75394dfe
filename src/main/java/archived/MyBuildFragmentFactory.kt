/*
 * No-argument factory that returns a new ArchivedMyBuildFragment on every invoke.
 */
package archived

import androidx.fragment.app.Fragment
import com.meta.box.ui.archived.ArchivedMyBuildFragment

object MyBuildFragmentFactory : () -> Fragment {

    override fun invoke(): Fragment = ArchivedMyBuildFragment()
}
