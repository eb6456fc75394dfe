/*
 * Keys a game item by its game id and package name.
 */
package app.mygame

import com.meta.box.data.model.MyGameItem

object ItemPackageKeyMapper : (MyGameItem) -> Pair<Long, String?> {
        override fun invoke(item: MyGameItem) = item.gameId to item.packageName
    }
