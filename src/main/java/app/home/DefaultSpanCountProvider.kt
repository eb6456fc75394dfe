package app.home

import androidx.fragment.app.Fragment

/**
 * Supplies the recommend page of the home tabs, a home page of type 2.
 */
internal object DefaultSpanCountProvider : Function0<Fragment> {
    override fun invoke(): Fragment = HomeFragment.getDefaultHomeFragment(2)
}
