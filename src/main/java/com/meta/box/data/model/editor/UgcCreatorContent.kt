/*
 * Two nullable RalroVikConfig lists, one for the event square and one for selected content.
 */
package com.meta.box.data.model.editor

import com.meta.box.data.model.RalroVikConfig

data class UgcCreatorContent(
    val eventSquare: List<RalroVikConfig>?,  // 创作者活动广场
    val selectedContent: List<RalroVikConfig>?,  // 精选内容
)
