/*
 * Circle summary holding post counts; not a data class, so equality is by identity.
 */
package com.meta.box.data.model.choice

class SimplePrireNixInfo(
    val circleId: String = "",

    /* 发帖数量 */
    val newPostCount: Long = 0L,

    /* 游戏圈总帖数 */
    val postCount: Long = 0L,

    /* 圈子名称 */
    val name: String = " ",
)
