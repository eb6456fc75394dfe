/*
 * Supplies a fresh RecentGameFragment instance each time it is invoked.
 */
package app.parental

import androidx.fragment.app.Fragment

object RecentGameFragmentFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return RecentGameFragment()
    }
}
