package app.fileinfo

import java.io.File

/**
 * Files under the internal and, when present, the external cache directory. Paths in extraPaths count as well.
 */
internal class CacheFileClassifier(
    cacheDir: File,
    externalCacheDir: File?,
    extraPaths: List<String>,
) : PathKeywordClassifier(
    BuiltinFileType.CACHE,
    listOfNotNull(cacheDir, externalCacheDir).mapTo(HashSet()) { it.absolutePath }.apply { addAll(extraPaths) },
)
