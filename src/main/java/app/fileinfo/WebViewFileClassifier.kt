package app.fileinfo

import java.io.File

/**
 * Files under the app's WebView data directory. Paths in extraPaths count as well.
 */
internal class WebViewFileClassifier(
    dataDir: File,
    extraPaths: List<String>,
) : PathKeywordClassifier(
    BuiltinFileType.WEB_VIEW,
    hashSetOf(File(dataDir, "app_webview").absolutePath).apply { addAll(extraPaths) },
)
