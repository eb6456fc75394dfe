/*
 * Pair of nullable styleType and value strings; companion constants hold the bold, underlined and
 * color names.
 */
package com.meta.biz.mgs.data.model

data class Type(
    val styleType: String?, // color
    val value: String?
) {
    companion object {
        //加粗
        const val TEXT_BOLD = "bold"

        //下划线
        const val TEXT_UNDER_LINED = "underlined"

        //颜色
        const val TEXT_COLOR = "color"

    }
}
