/*
 * Supplies a fresh GameCategoryListFragment instance each time it is invoked.
 */
package app.parental

import androidx.fragment.app.Fragment

object GameCategoryFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return GameCategoryListFragment()
    }
}
