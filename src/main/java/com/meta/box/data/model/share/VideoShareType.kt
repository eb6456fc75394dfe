/*
 * Lists video share targets, each pairing an icon drawable with a label string. toMutableList
 * returns a new editable list of all entries in declaration order, ending with More, so callers
 * can drop or reorder targets.
 */
package com.meta.box.data.model.share

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.box.R

enum class VideoShareType(@DrawableRes val drawableId: Int, @StringRes val stringResId: Int) {
    KuaiShou(R.drawable.icon_share_kuaishou, R.string.kuaishou),
    DouYin(R.drawable.icon_share_douyin, R.string.douyin),
    QQ(R.drawable.icon_video_share_qq, R.string.share_to_qq_friends),
    WeChat(R.drawable.icon_video_share_wx, R.string.share_to_wechat_friends),
    XiGuaVideo(R.drawable.icon_share_xigua, R.string.xigua),
    BiliBili(R.drawable.icon_share_bilibili, R.string.bilibili),
    More(R.drawable.icon_share_more, R.string.more)
    ;
    companion object {
        fun toMutableList(): MutableList<VideoShareType> {
            return VideoShareType.values().toList().toMutableList()
        }
    }
}
