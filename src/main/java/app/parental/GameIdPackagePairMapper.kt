/*
 * Maps a MyGameItem to its nullable (gameId, packageName) pair.
 */
package app.parental

import com.meta.box.data.model.MyGameItem

object GameIdPackagePairMapper : (MyGameItem) -> Pair<Long?, String?> {
    override fun invoke(it: MyGameItem) = it.gameId to it.packageName
}
