/*
 * Keeps the game floating ball's last X and Y positions in the supplied MMKV store, with -1 as the
 * default for each.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

/**
 * 悬浮球相关存储
 */
class FloatingBallStore(private val mmkv: MMKV) : MetaKv {

    override fun init() {}

    override fun getKv(): MMKV = mmkv

    /** 游戏悬浮球最后 X 位置 */
    var gameFloatingBallLastX: Int by kvProperty("gameDownloadFloatingBallLastX", -1)

    /** 游戏悬浮球最后 Y 位置 */
    var gameFloatingBallLastY: Int by kvProperty("gameDownloadFloatingBallLastY", -1)
}
