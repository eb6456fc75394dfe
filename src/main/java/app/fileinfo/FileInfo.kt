/*
 * Holds a file path and byte size, describing them with the size formatted by FileSize.
 */
package app.fileinfo

import app.media.image.FileSize

data class FileInfo(
    val path: String, val size: Long,
) {
    /**
     * 生成文件信息描述
     */
    public fun describe(littleByte: Boolean): String {
        return "path: $path, size: ${FileSize(size).format(littleByte = littleByte)}"
    }
}
