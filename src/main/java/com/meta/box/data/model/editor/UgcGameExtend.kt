package com.meta.box.data.model.editor

/**
 * 描述: ugc游戏拓展信息
 */
data class UgcGameExtend(
    val gameId: String?,
)
