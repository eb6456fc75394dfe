/*
 * Classifies paths as the given file type by matching them against four absolute keyword paths
 * under the game and meta directories.
 */
package com.meta.box.app.initialize

import app.fileinfo.BuiltinFileType
import app.fileinfo.PathKeywordClassifier
import java.io.File

/**
 * A null gameDir or metaDir makes File use the child alone, resolved against the working
 * directory.
 */
internal class GameFilePathsClassifier(
    gameDir: File?,
    metaDir: File?,
    fileClassifyType: BuiltinFileType,
) : PathKeywordClassifier(
    fileClassifyType = fileClassifyType,
    pathKeywords = hashSetOf(
        File(gameDir, "Engine").absolutePath,
        File(gameDir, "UE4Game").absolutePath,
        File(metaDir, "meta.verse.core").absolutePath,
        File(metaDir, "p4n.c2e.v0/a01.x4i.p2h.api").absolutePath
    )
)
