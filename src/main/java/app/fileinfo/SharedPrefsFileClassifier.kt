package app.fileinfo

import java.io.File

/**
 * Files under the app's shared_prefs directory. Paths in extraPaths count as well.
 */
internal class SharedPrefsFileClassifier(
    dataDir: File,
    extraPaths: List<String>,
) : PathKeywordClassifier(
    BuiltinFileType.SHARED_PREFS,
    hashSetOf(File(dataDir, "shared_prefs").absolutePath).apply { addAll(extraPaths) },
)
