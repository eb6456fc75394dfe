/*
 * Finishes a cloud save download by checking the temp file's MD5, unzipping it into the target,
 * then writing the cloud id and thumbnail into its JSON config. The callback gets true with the
 * target's absolute path, or false with a message.
 */
package app.zenvadex

import app.ugc.RewriteJsonFile
import app.util6.FileCheckCoroutine
import app.util6.IoUtils
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.box.data.model.editor.CloudDownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun downloadCloudFileCoroutine(
	tempFile: File,
	downloadInfo: CloudDownloadInfo,
	resultCallback: Function2<in Boolean, in String, Unit>,
	targetFile: File,
	cloudId: Long,
	thumb: String
) {
	try {
		// The MD5 is computed on the IO dispatcher, and a mismatch returns before anything is
		// unzipped.
		val md5 = withContext(Dispatchers.IO) { FileCheckCoroutine(tempFile).md5Low() }
		if (md5 != downloadInfo.md5) {
			resultCallback.invoke(false, "下载出错, md5不一致")
			return
		}
		IoUtils.FileZipExtractor(tempFile).unzip(targetFile)
		val success = RewriteJsonFile(targetFile, { entity: EditorConfigJsonEntity ->
			entity.cloudId = cloudId
			entity.thumb = thumb
			// Files of other owners keep no package name or id
			if (!downloadInfo.ownFile) {
				entity.packageName = null
				entity.id = null
			}
		}).rewriteJsonFile()
		if (success) {
			val absolutePath = targetFile.absolutePath
			resultCallback.invoke(true, absolutePath)
		} else {
			resultCallback.invoke(false, "写入配置文件失败, 请重试")
		}
	} catch (e: Throwable) {
		e.printStackTrace()
		resultCallback.invoke(false, "下载出错, $e")
	}
}
