/*
 * Creator profile header: name, icon, total release count, status flag and optional aggregate
 * statistics.
 */
package com.meta.box.data.model.editor

data class UgcCreatorCenter(
    val userName: String? = null,
    val userIcon: String? = null,
    val releaseCount: Long = 0, //总发布关卡数
    val creatorStatus: Int = 0, //用途赋予标示
    val sumData: UgcCreatorStatistics? = null,
)
