/*
 * Resource entry with a URL, a route and a size that converts into game image or video info.
 */
package com.meta.box.data.model.subscribe

import com.meta.box.data.model.game.GameImageInfo
import com.meta.box.data.model.game.GameVideoInfoRec

data class ResUrlInfo(
    val imageUrl: String? = null,
    val router: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val resType : String = SubscribeCardResType.IMAGE.resType,
    val sortNum : Long = 1,
) {
    /**
     * Passes router, width and height; imageUrl is left out.
     */
    fun covertToImage(): GameImageInfo {
        return GameImageInfo(this.router, this.width, this.height)
    }

    fun covertToVideo(): GameVideoInfoRec {
        return GameVideoInfoRec(this.imageUrl, this.router, this.width, this.height)
    }
}
