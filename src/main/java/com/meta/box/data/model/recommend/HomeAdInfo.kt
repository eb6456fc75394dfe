package com.meta.box.data.model.recommend

/**
 * @param appName 游戏名称
 * @param iconUrl 图标地址
 * @param infoMsg 运营描述
 * @param adId 广告id
 * @param url 落地页地址
 * @param picUrl 图片地址
 * @param dpUrl dp地址
 * @param gifUrl gif动图地址
 * @param weChatAppletId 微信appId
 * @param weChatAppletLink 微信小程序跳转路径
 */
data class HomeAdInfo(
    var appName: String?,
    var iconUrl: String?,
    var infoMsg: String?,
    var adId: String?,
    var url:String?,
    var picUrl:String?,
    var dpUrl:String?,
    var adPkg:String?,
    var gifUrl: String?,
    var weChatAppletId:String?,
    var weChatAppletLink:String?,
)
