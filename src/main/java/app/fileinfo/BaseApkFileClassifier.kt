package app.fileinfo

import android.content.pm.ApplicationInfo
import java.io.File

/**
 * What installing and running the apk needs: the apk itself, its native libraries, the obb and code cache directories, and dataDir/lib. Paths in extraPaths count as well.
 */
internal class BaseApkFileClassifier(
    appInfo: ApplicationInfo,
    dataDir: File,
    obbDir: File?,
    codeCacheDir: File,
    extraPaths: List<String>,
) : PathKeywordClassifier(
    BuiltinFileType.BASE_APK,
    listOfNotNull(appInfo.sourceDir, appInfo.publicSourceDir, appInfo.nativeLibraryDir, obbDir?.absolutePath, codeCacheDir.absolutePath, File(dataDir, "lib").absolutePath).toHashSet().apply { addAll(extraPaths) },
)
