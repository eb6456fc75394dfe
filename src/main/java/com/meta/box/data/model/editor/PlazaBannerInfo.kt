/*
 * Banner settings for the plaza page; every field is mutable and null by default.
 */
package com.meta.box.data.model.editor

data class PlazaBannerInfo(
    var transitionBanner: String? = null, //过渡页（VR）专用图片。
    var transitionMoreBanner: String? = null,//查看更多按钮的图片。
    var showTransitionMore: Boolean? = null,//是否展示更多按钮
    var banner: String? = null,//顶部图片。
    var desc: String? = null,//导语
)
