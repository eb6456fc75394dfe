/*
 * Creates a new MyFamilyMatchFragment on every call, with no arguments.
 */
package app.photo

import androidx.fragment.app.Fragment
import app.family.MyFamilyMatchFragment

internal object MyFamilyMatchFragmentFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return MyFamilyMatchFragment()
    }
}
