package com.meta.box.data.model

//灾备数据
data class DisasterInfo(
    val id: String,//消息id
    val content: String,//主文案
    val btnContent: String,//按钮文案
    val btnLocate: String,//跳转定位
    val btnLocateType: Int,//定位类型
    val isCloseBtn: Int,//是否显示关闭按钮
    val title: String,
)
