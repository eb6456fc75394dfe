package app.startup3

import app.download2.AppPaths
import app.kv.MetaKVStore
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * Moves, once, the local editor projects that an older version kept straight in the local
 * projects folder into the signed-in account's own folder, where the editor looks for them now.
 * Until an account is signed in there is nowhere to move them, and the move waits.
 */
class EditorFileMigrationTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val localKv = GlobalContext.get().get<MetaKVStore>().localKvStore
        if (localKv.isMovedLocalProject) return
        val oldDir = AppPaths.localProjectDir
        val userDir = AppPaths.localUserDir()
        if (userDir == oldDir) return
        var allMoved = true
        oldDir.listFiles()?.filter { it.isDirectory && it != userDir }?.forEach { project ->
            userDir.mkdirs()
            if (!project.renameTo(File(userDir, project.name))) allMoved = false
        }
        if (allMoved) localKv.isMovedLocalProject = true
    }
}
