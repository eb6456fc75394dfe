/*
 * Defines the game detail page's tabs, each with a numeric id, a string-resource title and an
 * optional server title. The companion holds the fixed tab instances.
 */
package com.meta.box.data.model.game

import androidx.annotation.StringRes
import com.meta.box.R

/**
 *  游戏详情Tabs栏
 */
data class GameDetailTabItem(
    val itemId: Int,
    @StringRes val titleRes: Int,
    var onlineTitle: String? = null,
) {

    /**
     *  子选项是否为福利项
     */
    fun isWelfareItem(): Boolean {
        // Checks the id only, so a copy with a changed title or onlineTitle still counts as the
        // welfare tab (id 15).
        return itemId == WELFARE.itemId
    }

    /**
     * These instances are shared and their onlineTitle is mutable, so setting it on one constant
     * changes it for every caller that uses that constant.
     */
    companion object {

        /**
         * 简介
         */
        val BRIEF = GameDetailTabItem(1, R.string.game_detail_brief_title)

        /**
         * 游戏圈
         */
        val GAME_CIRCLE = GameDetailTabItem(2, R.string.game_detail_game_circle_title)

        /**
         * 资料片
         */
        val GAME_ARCHIVED = GameDetailTabItem(3, R.string.game_detail_archived)

        /**
         * 评价
         */
        val GAME_APPRAISE = GameDetailTabItem(4, R.string.game_detail_appraise)

        /**
         * 福利
         */
        val WELFARE = GameDetailTabItem(15, R.string.welfare)

        /**
         * 预约详情
         */
        val SUBSCRIBE_DETAIL = GameDetailTabItem(6, R.string.subscribe_detail)
    }

}
