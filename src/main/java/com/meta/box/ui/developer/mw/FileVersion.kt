/*
 * Describes one file of a plugin; MWVersion.check compares its uncompressedSize with the file's
 * length on disk.
 */
package com.meta.box.ui.developer.mw

import androidx.annotation.Keep

@Keep
class FileVersion {
    var name = ""               // 文件名
    var priority = 0            // 优先级
    var compressedSize = 0L     // 压缩文件大小
    var uncompressedSize = 0L   // 解压后文件大小
    var hash = ""               // 文件hash
}
