/*
 * Rewrites a copied project's editor_config_json.txt so it becomes a new entry. It sets the given
 * name and copy-ID list, clears packageName, id and cloudId, and generates a new fileId and
 * creation time. It returns false when the config can't be parsed or any step throws, and true
 * once the file is written.
 */
package app.ugc

import app.util4.CommonUtils.Companion.md5Hex
import app.util4.CommonUtils
import com.meta.biz.ugc.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * copy重写json文件挂起
 */
class CopyRewriteJsonFileCoroutine(
    private val dir: File,
    private val projectName: String,
    private val copyFileIdList: List<String>?
) {
    suspend operator fun invoke(): Boolean {
        return try {
            val jsonFile = File(dir, "editor_config_json.txt")
            val configJsonEntity =
                withContext(Dispatchers.IO) { jsonFile.fromJsonEditorConfig() }
                    ?: return false
            configJsonEntity.name = projectName
            configJsonEntity.packageName = null
            configJsonEntity.id = null
            configJsonEntity.cloudId = null
            // The md5 of the listener's file name plus the current time gives a new fileId for
            // each copy.
            configJsonEntity.fileId =
                md5Hex(editorLocalFuncListener.getFileName() + System.currentTimeMillis())
            configJsonEntity.createFileTime = System.currentTimeMillis()
            configJsonEntity.copyFileIdList = copyFileIdList
            //复制的项目，图片链接处理下，每次复制成功后都需要查找下文件，防止还指向旧的目录
            val thumb = configJsonEntity.thumb
            // A local thumb path is pointed at the file of the same name under this folder's
            // Pictures directory, and only if that file exists. Links starting with "http" are
            // left as they are.
            if (thumb != null && !thumb.startsWith("http")) {
                val thumbFile = File(dir, "Pictures")
                val thumbName = File(thumb).name
                val newThumbFile = File(thumbFile, thumbName)
                if (newThumbFile.exists()) {
                    configJsonEntity.thumb = newThumbFile.absolutePath
                }
            }
            val json = GsonUtil.plainGson.toJson(configJsonEntity)
            CommonUtils.writeText(jsonFile, json)
            true
        } catch (throwable: Throwable) {
            false
        }
    }
}
