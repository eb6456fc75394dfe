package com.meta.biz.ugc.model

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming these fields, whose names must match the stored JSON keys.
 * Every parameter has a default, so a no-arg constructor exists. A missing key then keeps its
 * default: false, true or null.
 */
@Keep
data class EditorConfigJsonEntity(
    var id: String? = null,//配置表id
    var isLocalChanged: Boolean? = null,//模组数据是否有修改
    var lastPublishTimestamp: Long? = null,//上次发布时间
    var lastSaveTimestamp: Long? = null,//上次保存时间
    var name: String? = null,//模组名称
    var parentId: String? = null,//父模组id
    var thumb: String? = null,//缩略图
    var version: String? = null,//编辑器版本 对应主包版本
    var gid: String? = null, //谷歌商店用，独立包关联id
    var fileId: String? = null, //独立包关联id，对应 projectId
    var packageName: String? = null, //独立包关联id，自己的包名
    var parentPackageName: String? = null, //独立包关联id，上一级的包名称
    var checkTime: Long? = null, //上次运行时机 编辑器模式下才会用到
    var cloudId: Long? = null,//云存档关联id
    var hasLocalBackup: Boolean = false,//是否有本地备份（true=有，false=无）
    var isLanvaLioDone: Boolean = true,//区别于降级前，降级后更新用户确认弹窗(true=用户已经确认进行游戏，false=继续弹窗)
    var skipLanvaLioVersion: String? = null,//记录忽略热更的版本
    var lastVersion: String? = null,//当前MGS版本，改变后需重新强制安装
    var lastShowDialogVersion: String? = null,//用于判断是否需要重新弹窗，弹窗确认后，设置为本地服务端版本
    var createFileTime: Long? = null, //创建文件ui的时间戳，用户判定关联的package是否已经创建
    var copyFileIdList: List<String>? = null,//创作者站上传时所选择的所有粘贴文件ID列表
    var gameIdentity: String? = null,//模板的游戏标识
    var icon: String? = null,//模板图标
) {

}
