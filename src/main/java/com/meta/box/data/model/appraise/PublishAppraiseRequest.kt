/*
 * Body for publishing an appraisal: text, target content id, score, and a moduleTypeCode taken
 * from the companion constants.
 */
package com.meta.box.data.model.appraise

data class PublishAppraiseRequest(
    val content: String,
    val moduleContentId: String,
    val score: Int,
    val moduleTypeCode: Int
) {
    companion object {
        //评论游戏
        const val MODULE_TYPE_UNIQUE_GAME_APPRAISE = 2

        //用户可重复发布游戏评论
        const val MODULE_TYPE_REPEATABLE_GAME_APPRAISE = 3
    }
}
