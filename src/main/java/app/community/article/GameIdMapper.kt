/*
 * Maps an info object to its gameId written as a string.
 */
package app.community.article

import com.meta.box.data.model.community.SimpleEvreTroInfo

//游戏ID
object GameIdMapper : (SimpleEvreTroInfo) -> String {
    override fun invoke(it: SimpleEvreTroInfo): String = it.gameId.toString()
}
