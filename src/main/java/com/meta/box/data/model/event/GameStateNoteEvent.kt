package com.meta.box.data.model.event

/**
 * 游戏状态事件
 *
 * @property state 游戏状态
 * @property activityName 游戏Activity名
 * @property pid 游戏pid
 * @property apkPackageName apk包名
 * @property tsGameId ts游戏id
 * @property isTsGame 是否为ts游戏
 */
data class GameStateNoteEvent(
    val state: String,
    val activityName: String?,
    val pid: Int,
    val apkPackageName: String?,
    val tsGameId: String?,
    val isTsGame: Boolean,
)
