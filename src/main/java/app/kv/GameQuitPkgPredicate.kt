/*
 * Predicate that is true when a GameQuitInfo's pkg equals the given package string.
 */
package app.kv

import com.meta.box.data.model.game.GameQuitInfo

class GameQuitPkgPredicate(private val pkg: String) : Function1<GameQuitInfo, Boolean> {
    override fun invoke(data: GameQuitInfo): Boolean {
        return data.pkg == pkg
    }
}
