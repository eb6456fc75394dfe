package app.fileinfo

import java.io.File

/**
 * Files under the app's databases directory. Paths in extraPaths count as well.
 */
internal class DatabaseFileClassifier(
    dataDir: File,
    extraPaths: List<String>,
) : PathKeywordClassifier(
    BuiltinFileType.DATABASE,
    hashSetOf(File(dataDir, "databases").absolutePath).apply { addAll(extraPaths) },
)
