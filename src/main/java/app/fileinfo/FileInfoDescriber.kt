/*
 * Function object describing a FileInfo with a fixed littleByte formatting flag.
 */
package app.fileinfo

/**
 * 将 FileInfo 转化为描述文本
 */
internal class FileInfoDescriber(
    private val littleByte: Boolean,
) : (FileInfo) -> String {
    override fun invoke(item: FileInfo): String {
        return item.describe(littleByte)
    }
}
