/*
 * Supplies a fresh GameCategorySearchFragment instance each time it is invoked.
 */
package app.parental

import androidx.fragment.app.Fragment

object ListViewModelFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return GameCategorySearchFragment()
    }
}
