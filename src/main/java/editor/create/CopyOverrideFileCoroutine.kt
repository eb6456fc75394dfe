/*
 * Copies the file at the given path into the local user directory on the IO dispatcher, then
 * passes the copy to the dialog's file import or shows a failure toast.
 */
package editor.create

import app.download2.AppPaths
import app.ugc.CopyProjectFilesCoroutine
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun copyOverrideFile(filePath: String, fragment: EditorCreationDialog) {
    val file = File(filePath)
    val destFile = File(AppPaths.localUserDir(), file.name)
    val newFile = withContext(Dispatchers.IO) {
        CopyProjectFilesCoroutine(file, destFile)()
    }
    // A null result from the copy call is treated as a failed copy.
    if (newFile != null) {
        fragment.startFileImport(newFile, false, null)
    } else {
        fragment.showToast("上传失败: 尝试复制新文件出错")
    }
}
