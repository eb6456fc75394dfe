/*
 * Function object describing a SubFileClassify with a fixed littleByte flag.
 */
package app.fileinfo

/**
 * 将 SubFileClassify 转化为描述文本
 */
internal class SubFileDescriber(
    private val littleByte: Boolean,
) : (SubFileClassify) -> String {
    override fun invoke(item: SubFileClassify): String {
        return item.describe(littleByte)
    }
}
