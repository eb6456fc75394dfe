package app.tellevio

import mirevo.RecentGamesFragment

/**
 * Returns a new fragment on every call, never a shared one.
 */
object BehaviorFactory : Function0<Any> {
    override fun invoke(): Any {
        return RecentGamesFragment()
    }
}
