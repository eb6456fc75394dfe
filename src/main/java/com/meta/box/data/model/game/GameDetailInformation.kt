/*
 * Holds one news entry for a game detail page so it can pass between Android components as a
 * Parcelable or Serializable. compareTo sorts entries by weight, and writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. The companion's TYPE_ constants list
 * the jumpType strings the code knows about.
 */
package com.meta.box.data.model.game

import android.os.Parcelable
import android.os.Parcel
import java.io.Serializable

/**
 * 游戏信息模块模型
 *
 * @property url          跳转的地址，字符串
 * @property time         上次更新时间
 * @property title        资讯标题
 * @property imageUrl     图片主页显示的资讯URL
 * @property label        标签名称
 * @property effectiveTime 生效时间
 * @property jumpId        跳转id
 * @property isTop         是否置顶，不是置顶  默认是0， 置顶是1
 * @property isAnyPopup    是否需要弹框，false 或  true
 * @property weight        权重，用于排序
 * @property param1        参数1，可为空
 * @property param2        参数2，可为空
 * @property popupUrl      弹框页面URL，可为空
 * @property jumpType      跳转类型，帖子详情，游戏详情页签页面，webView，无跳转 取值为POST、GAME_CIRCLE、WEB_PAGE、NO_JUMP
 *
 * */
data class GameDetailInformation(
    val effectiveTime: String? = null,
    val imageUrl: String? = null,
    val isAnyPopup: Boolean = false,
    val isTop: Int = 0,
    val jumpId: String? = null,
    val jumpType: String? = null,
    val label: String? = null,
    val param1: String? = null,
    val param2: String? = null,
    val popupUrl: String? = null,
    val time: String? = null,
    val title: String? = null,
    val url: String? = null,
    val weight: Int = 0
) : Serializable, Parcelable, Comparable<GameDetailInformation> {

    /**
     * Compares weight only, so two entries with equal weight compare as 0 even when their titles
     * differ; an ascending sort puts weight 1 before weight 5.
     */
    override fun compareTo(other: GameDetailInformation) = when {
        this.weight > other.weight -> 1
        this.weight < other.weight -> -1
        else -> 0
    }

    /**
     * Nothing in the parcel is a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes all fourteen fields in constructor order, because createFromParcel reads them back by
     * position; adding or reordering a field here without the same change there shifts every later
     * value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(effectiveTime)
        dest.writeString(imageUrl)
        // A parcel carries the Boolean as an Int, with true as 1 and false as 0; the reader treats
        // any nonzero value as true.
        dest.writeInt(if (isAnyPopup) 1 else 0)
        dest.writeInt(isTop)
        dest.writeString(jumpId)
        dest.writeString(jumpType)
        dest.writeString(label)
        dest.writeString(param1)
        dest.writeString(param2)
        dest.writeString(popupUrl)
        dest.writeString(time)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeInt(weight)
    }

    /**
     * It must be named CREATOR because Android looks up a static field of that name to rebuild the
     * object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GameDetailInformation> {
        /**
         * Arguments bind by position and the reads run left to right in write order, so the third
         * read fills isAnyPopup and the fourth fills isTop.
         */
        override fun createFromParcel(parcel: Parcel): GameDetailInformation = GameDetailInformation(
            parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readInt(),
        )

        /**
         * Returns an array of nulls that the parcel code fills in.
         */
        override fun newArray(size: Int): Array<GameDetailInformation?> = arrayOfNulls(size)

        /**
         * 跳转类型：帖子详情
         */
        const val TYPE_POST = "POST"

        /**
         * 跳转类型:本地游戏详情页，游戏圈二级tab
         */
        const val TYPE_GAME_CIRCLE = "GAME_CIRCLE"

        /**
         * 跳转类型：web页面
         */
        const val TYPE_WEB_PAGE = "WEB_PAGE"

        /**
         * 跳转类型：无跳转
         */
        const val TYPE_NO_JUMP = "NO_JUMP"
    }
}
