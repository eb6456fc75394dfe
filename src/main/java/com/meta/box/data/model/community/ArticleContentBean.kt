/*
 * Models one article content block as a holder of mutable, nullable fields that all start null.
 * Each secondary constructor delegates to the empty primary one and fills a single payload. Only
 * the text and UGC-game forms also set blockType; the other forms leave it null.
 */
package com.meta.box.data.model.community

import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.ImageBean
import com.meta.box.data.model.community.ArticleContentInfo.InlineStyleEntitiesBean
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.ui.view.richeditor.model.VideoBean

class ArticleContentBean() {

    var text: String? = null

    /**
     * Tag for the block kind: the constructors below write "ugcGame" or "block_normal_text", and
     * it otherwise stays null.
     */
    var blockType: String? = null

    var imgSeg: ImageSegment? = null

    var img: ImageBean? = null

    var video: VideoBean? = null

    var game: GameBean? = null

    var ugcGame: UgcGameBean? = null

    var link: LinkBean? = null

    class LinkBean {
        var url: String? = null
        var title: String? = null
        var desc: String? = null
        var iconUrl: String? = null
    }

    var inlineStyleEntities: ArrayList<InlineStyleEntitiesBean>? = null

    var comment: PlayerComment? = null

    var reply: Reply? = null

    var articleDetail: ArticleDetailBean? = null

    /**
     * Sets only the image segment, so blockType stays null here, as it does in the detail, comment
     * and reply forms.
     */
    constructor(imgSeg: ImageSegment) : this() {
        this.imgSeg = imgSeg

    }

    constructor(articleDetail: ArticleDetailBean) : this() {
        this.articleDetail = articleDetail

    }

    constructor(comment: PlayerComment) : this() {
        this.comment = comment

    }

    constructor(reply: Reply) : this() {
        this.reply = reply

    }

    constructor(ugcGame: UgcGameBean) : this() {
        this.blockType = "ugcGame"
        this.ugcGame = ugcGame
    }


    constructor(text: String) : this() {
        this.blockType = "block_normal_text"
        this.text = text
    }
}
