package com.meta.box.data.model.pay

/**
 * Display copy and background color for one payment channel; either may be null.
 */
data class ChannelShow(
    val channel: Int,    //渠道
    val content: String?,   //文案
    val backColor: String?  //背景色
)
