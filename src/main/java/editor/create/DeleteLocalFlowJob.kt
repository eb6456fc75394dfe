/*
 * Deletes a draft's local file or folder on the IO dispatcher and emits whether that worked. A
 * null draft or an empty path emits true without touching disk.
 */
package editor.create

import com.meta.biz.ugc.model.UgcDraftInfo
import files.FileCopyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun FlowCollector<Boolean>.deleteLocalFlow(item: UgcDraftInfo?) {
    if (item == null || item.path.isEmpty()) {
        emit(true)
        return
    }
    val file = File(item.path)
    val res = withContext(Dispatchers.IO) {
        FileCopyUtils.deleteFile(file)
    }
    emit(res)
}
