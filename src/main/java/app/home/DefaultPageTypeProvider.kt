package app.home

import androidx.fragment.app.Fragment
import home.community.CommunityTabFragment

/**
 * Supplies the community page of the home tabs, created with type 1.
 */
internal object DefaultPageTypeProvider : Function0<Fragment> {
    override fun invoke(): Fragment = CommunityTabFragment.newInstance(1)
}
