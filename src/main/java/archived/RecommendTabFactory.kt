/*
 * No-argument factory that returns a new ArchiveMainTabFragment on every invoke.
 */
package archived

import androidx.fragment.app.Fragment
import archived2.ArchiveMainTabFragment

object RecommendTabFactory : () -> Fragment{
    override fun invoke(): Fragment {
        return ArchiveMainTabFragment()
    }
}
