package app.photo

import androidx.fragment.app.Fragment
import app.family.match.FamilySyriTorFragment

internal object FamilyFragmentFactory : () -> Fragment {
    /**
     * Returns a new FamilySyriTorFragment on every call, never a cached one.
     */
    override fun invoke(): Fragment {
        return FamilySyriTorFragment()
    }
}
