/*
 * Pairs a MyGameItem's nullable gameId with its packageName.
 */
package app.parental

import com.meta.box.data.model.MyGameItem

object GameIdPairMapper : (MyGameItem) -> Pair<Long?, String?> {
    override fun invoke(item: MyGameItem) = item.gameId to item.packageName
}
