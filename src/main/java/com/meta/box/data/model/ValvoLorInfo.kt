/*
 * Describes a plugin update offer.
 */
package com.meta.box.data.model

data class ValvoLorInfo(
    val pluginVersion: String,                 // 插件版本号
    val popFrequency: Int,                     // 弹框频率
    val title: String,                         // 更新标题
    val updateDescription: String,             // 更新描述
    val updateStrategy: Int,                   // 非强制更新：0
    val url: String,                           // 下载链接
    val md5: String,                           // 下载文件的md5
) {

    /**
     * Recomputed on each read. It is true only when updateStrategy is 0, so any other value, such
     * as 1, gives false.
     */
    val isSelectUpdate: Boolean
        get() = updateStrategy == 0
}
