package app.ugc

import app.util6.ZipEntryWriter
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.util.GsonUtil
import java.io.File
import logging.Logger2

/**
 * Unpacks a downloaded template zip into [targetDir] and writes [gameModel] as the project's
 * editor_config_json.txt. Returns [targetDir], or null when unpacking or writing fails.
 */
class UnZipTemplateFile(
    private val zipFile: File,
    private val targetDir: File,
    private val gameModel: EditorConfigJsonEntity,
) {
    fun invoke(): File? = runCatching {
        ZipEntryWriter.unzipTo(zipFile, targetDir)
        targetDir.resolve("editor_config_json.txt").writeText(GsonUtil.plainGson.toJson(gameModel))
        targetDir
    }.onFailure {
        Logger2.d("解压模板失败 $it")
    }.getOrNull()
}
