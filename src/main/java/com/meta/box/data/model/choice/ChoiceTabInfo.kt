/*
 * Describes one tab: its name, image, colors, type, target, tags and row style. Only type "NATIVE"
 * counts as native, and the hot-game, recommend and old-hot-game checks each add a target match on
 * top of that. It is Serializable, and the @Transient fields are left out of Java serialization.
 */
package com.meta.box.data.model.choice

import com.meta.pandora.data.entity.Event
import java.io.Serializable

data class ChoiceTabInfo(
    val id: Int = 0,
    val sort: Int = 0,
    var name: String = "",
    var imgUrl: String = "",
    var type: String = "H5",
    val target: String = "",
    val uncheckedColor: String = "#272829", //未选中时字体颜色
    val checkedColor: String = "#333333", //选中颜色
    val bgColor: String = "#FFFFFF",
    val indicatorColor: String = "#FF7210",  //指示器颜色
    val searchColor: String = "#333333",  //根据不同状态推荐资源位搜索框图标的颜色
    var translucentToolBar: Boolean = false,
    val resourceId: String = "",
    val showCategoryId: Int? = null,
    @Transient
    val event: Event? = null,
    /**
     * 背景渐变开始颜色
     */
    @Transient
    val bgStartColor: String = "#FFFFFF",
    /**
     * 背景渐变结束颜色
     */
    @Transient
    val bgEndColor: String = "#FFFFFF",
    @Transient
    val isBgGradient: Boolean = false,
    var bgGradientColor: BgGradient = BgGradient(),
    val tagInfos: List<GameLabel>? = null,
    val style: String = GROUP_TWO_EACH_ROW,// 每行 1 个 col_1 或 每行 2 个 col_2
    val upgradeDesc: String? = null,
) : Serializable {
    companion object {
        const val GROUP_ONE_EACH_ROW = "col_1"
        const val GROUP_TWO_EACH_ROW = "col_2"
        /**
         * Resource id that isOldHotGame requires, together with a native type and target "GAME".
         */
        const val COMMON_HOT_GAME_T_ID = "13212"
    }

    /***
     * 是否是原生类型的tab
     */
    fun isChoiceNativeTabType(): Boolean {
        return type == "NATIVE"
    }

    /**
     * Gives the same result as isChoiceNativeTabType; the hot-game, recommend and old-hot-game
     * checks all go through it.
     */
    fun isHomeNativeTabType(): Boolean {
        return isChoiceNativeTabType()
    }

    fun isHotGame(): Boolean {
        return isHomeNativeTabType() && target == "HOT_GAME"
    }

    fun isRecommend(): Boolean {
        return isHomeNativeTabType() && target == "RECOMMEND"
    }

    fun isOldHotGame(): Boolean {
        return isHomeNativeTabType() && target == "GAME" && resourceId == COMMON_HOT_GAME_T_ID
    }

    fun isTwoEachRow(): Boolean {
        return style == GROUP_TWO_EACH_ROW
    }
}
