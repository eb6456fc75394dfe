/*
 * Creates a fresh RecentGamesFragment each time it is invoked, acting as a fragment factory.
 */
package app.tellevio

import androidx.fragment.app.Fragment

import mirevo.RecentGamesFragment

object BehaviorFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return RecentGamesFragment()
    }
}
