/*
 * Defines the built-in file categories as shared singleton instances, each with a name, a
 * description and an action label. The two-argument constructor passes an empty handleText, so
 * among the constants only CACHE carries an action label.
 */
package app.fileinfo

internal class BuiltinFileType : FileClassifyType {
    /**
     * Used by every constant except CACHE, which leaves those types without an action label.
     */
    constructor(name: String, desc: String) : super(name, desc, "")

    constructor(name: String, desc: String, handleText: String) : super(name, desc, handleText)

    companion object {

        // @JvmField exposes each constant as a plain static field, so Java callers read it without
        // a companion getter.
        @JvmField
        val BASE_APK = BuiltinFileType(
            name = "BaseApk",
            desc = "安装运行apk需要的文件",
        )

        @JvmField
        val CACHE = BuiltinFileType(
            name = "Cache",
            desc = "缓存文件夹",
            handleText = "去清理",
        )

        @JvmField
        val DATABASE = BuiltinFileType(
            name = "Database",
            desc = "数据库文件夹",
        )

        @JvmField
        val SHARED_PREFS = BuiltinFileType(
            name = "SharedPrefs",
            desc = "SharedPrefs文件夹",
        )

        @JvmField
        val WEB_VIEW = BuiltinFileType(
            name = "WebView",
            desc = "WebView缓存文件夹",
        )

        @JvmField
        val OTHER = BuiltinFileType(
            name = "Other",
            desc = "未知的文件类型",
        )
    }
}
