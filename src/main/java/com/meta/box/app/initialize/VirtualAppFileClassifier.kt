/*
 * Classifies files under the virtual-app roots by the app they belong to. createClassifier returns
 * a function that first snapshots the app package directories in rootDir/virtual/data/app. It then
 * maps each file to that app's ClassSubClassifyType, or to OTHER.
 */
package com.meta.box.app.initialize

import android.app.Application
import app.fileinfo.BuiltinFileType
import app.fileinfo.PathKeywordClassifier
import app.fileinfo.ClassSubClassifyType
import java.io.File

internal class VirtualAppFileClassifier(
    private val application: Application,
    private val rootDir: File,
    fileClassifyType: BuiltinFileType
) : PathKeywordClassifier(
    fileClassifyType = fileClassifyType,
    pathKeywords = hashSetOf(
        File(rootDir, "p4n.c2e.v0${File.separator}a00.x4i.p2h.api").absolutePath,
        File(rootDir, "virtual").absolutePath
    )
) {

    override fun createClassifier(): (File) -> ClassSubClassifyType {
        return object : Function1<File, ClassSubClassifyType> {

            /**
             * The map is built once, when the classifier object is created. If the directory is
             * missing or unreadable, listFiles returns null and the map is empty, so every file
             * falls through to OTHER.
             */
            val appDirMap: Map<String, ClassSubClassifyType> = run {
                val dataDir = File(rootDir, "virtual${File.separator}data${File.separator}app")
                dataDir.listFiles()?.filter {
                    it.isDirectory
                }?.map {
                    it.name
                }?.filter {
                    // the "system" directory is not an app
                    it != "system"
                }?.map {
                    ClassSubClassifyType(name = it)
                }?.associateBy {
                    it.name
                } ?: emptyMap()
            }

            override fun invoke(file: File): ClassSubClassifyType {

                // Any directory whose name equals an app key matches, wherever it sits.
                if (file.isDirectory) {
                    val dirName = file.name
                    appDirMap[dirName]?.let { return it }
                }

                // Example: rootDir /r and file /r/virtual/data/user/0/com.a.b/files/x.txt give
                // /virtual/data/user/0/com.a.b/files/x.txt. The path is then split into "",
                // virtual, data, user, 0, com.a.b, files and x.txt. com.a.b is the first dotted
                // segment that is not at the path's end, so it becomes the package.
                val filePath = file.absolutePath.replace(rootDir.absolutePath, "")
                // Inside the virtual space the package name is taken either from an optimized apk name
                // ("<sep>virtual<sep>opt<sep>data@app@<package>-1@base.apk...") or from the first
                // dotted path segment.
                if (filePath.startsWith("${File.separator}virtual")) {
                    if (filePath.startsWith("${File.separator}virtual${File.separator}opt${File.separator}data@app@")
                        && filePath.contains("-1@base.apk")
                    ) {
                        val packageName = runCatching {
                            filePath.replace("${File.separator}virtual${File.separator}opt${File.separator}data@app@", "")
                                .split("-1@base.apk@").first()
                        }.getOrNull()
                        // Names without a dot, and the host application's own package, are never
                        // treated as virtual apps.
                        if (!packageName.isNullOrEmpty() && packageName != application.packageName && packageName.contains(".")) {
                            appDirMap[packageName]?.let {
                                return it
                            }
                        }
                    } else {
                        // The !filePath.endsWith(it) test skips the final segment, so a file name
                        // like x.txt is not mistaken for a package.
                        val packageName = filePath.split(File.separator).firstOrNull {
                            it.contains(".") &&
                            !it.startsWith(".") && !it.endsWith(".") &&
                            !filePath.endsWith(it)
                        }
                        if (!packageName.isNullOrEmpty() && packageName != application.packageName) {
                            appDirMap[packageName]?.let {
                                return it
                            }
                        }
                    }
                }

                // Reached when no app directory matches, including for every path outside
                // /virtual.
                return ClassSubClassifyType.OTHER
            }
        }
    }
}
