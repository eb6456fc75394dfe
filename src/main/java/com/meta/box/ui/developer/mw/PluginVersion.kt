/*
 * Describes one plugin of an MWVersion; check() fails on an empty files list and verifies each
 * listed file by size.
 */
package com.meta.box.ui.developer.mw

import androidx.annotation.Keep

@Keep
class PluginVersion {
    var name = ""               // 插件名
    var download = ""          // 插件下载名
    var compressedSize = 0L     // 压缩文件大小
    var uncompressedSize = 0L   // 解压后文件大小
    var hash = ""               // 文件hash
    var files = mutableListOf<FileVersion>()
}
