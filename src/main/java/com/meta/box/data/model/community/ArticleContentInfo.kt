/*
 * Holds one block of article content: a blockType string, optional text, nullable payloads for an
 * image, link, game, video or UGC game, and a list of inline style ranges. The nested beans are
 * plain data holders for these payloads, and all top-level fields are nullable.
 */
package com.meta.box.data.model.community

import com.meta.box.ui.view.richeditor.model.UgcGameBean

import java.util.ArrayList

data class ArticleContentInfo(
    val img: ImgBean?,
    val blockType: String?,
    val text: String?,
    val link: LinkBean?,
    val game: GameBean?,
    val video: VideoBean?,
    val ugcGame: UgcGameBean?,
    val inlineStyleEntities: ArrayList<InlineStyleEntitiesBean>?,
) {


    /**
     * scaleWidth is the only mutable field in these beans and defaults to 0 when not given; width
     * and height are required.
     */
    data class ImgBean(val url: String?, val width: Int, val height: Int, var scaleWidth: Int = 0)
    data class LinkBean(val url: String?, val title: String?, val iconUrl: String?, val desc: String?)
    /**
     * gameId is a required Int, while score and the other descriptive fields may be null.
     */
    data class GameBean(
        val size: String?,
        val popularity: String?,
        val appName: String?,
        val desc: String?,
        val iconUrl: String?,
        val gameId: Int,
        val gameTags: List<String>?,
        val score: Float?
    )

    data class VideoBean(val url: String?, val cover: String?, val width: Int, val height: Int)

    /*
        行内样式
     */
    data class InlineStyleEntitiesBean(
        val inlineType: String?,
        val length: Int,
        val offset: Int,
        val color: String?,
        val size:String?,
        val href: String?,
        val resId: String?
    )

}
