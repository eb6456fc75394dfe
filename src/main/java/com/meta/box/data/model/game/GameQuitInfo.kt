package com.meta.box.data.model.game

/**
 * 退出游戏 - 游戏信息
 * */

data class GameQuitInfo(
    val pkg: String,              /*游戏包名*/
    val gameId: String?,          /*游戏Id*/
    val gameIcon: String?,        /*游戏图标*/
    val gameDisplayName: String?, /*游戏名*/
    val isTsGame: Boolean,        /*是否 TS 游戏*/
    val isUgcGame: Boolean,       /*是否 UGC 游戏*/
    val startTimestamp: Long,     /*游戏启动时间戳*/
)
