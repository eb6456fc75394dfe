/*
 * Predicate over GameQuitInfo that is true when its pkg equals the pkg of the captured info.
 */
package app.kv

import com.meta.box.data.model.game.GameQuitInfo

class GameQuitPkgMatcher(private val quitInfo: GameQuitInfo): Function1<GameQuitInfo, Boolean> {
    override fun invoke(info: GameQuitInfo): Boolean {
        return info.pkg == quitInfo.pkg
    }
}
