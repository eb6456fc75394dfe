/*
 * Reads the project's editor_config_json.txt, passes the parsed entity to the caller's callback
 * for changes, then writes the entity back as JSON. Returns true only when parsing and writing
 * both succeed; a null parse result or any thrown error gives false.
 */
package app.ugc

import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.util.GsonUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

class RewriteJsonFile(
    private val rootDir: File,
    private val onEntityUpdate: (EditorConfigJsonEntity) -> Unit,
) {
    suspend fun rewriteJsonFile(): Boolean {
        val file = rootDir.resolve("editor_config_json.txt")
        return runCatching {
            val entity = withContext(Dispatchers.IO) {
                file.fromJsonEditorConfig()
            }
            if (entity == null) {
                false
            } else {
                // The callback runs before serialization so its edits reach the file.
                onEntityUpdate(entity)
                val txt = GsonUtil.plainGson.toJson(entity)
                file.writeText(txt)
                true
            }
        }.onFailure {
            Logger2.d("checkcheck, rewriteJsonFile:$it")
        }.getOrElse { false }
    }
}
