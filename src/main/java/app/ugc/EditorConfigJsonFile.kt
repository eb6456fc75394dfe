package app.ugc

import app.util4.CommonUtils
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.util.GsonUtil
import java.io.File

/**
 * Parses this editor_config_json.txt as EditorConfigJsonEntity, as EditorConfigParser does; a
 * missing or malformed file gives null.
 */
fun File.fromJsonEditorConfig(): EditorConfigJsonEntity? {
    return runCatching {
        GsonUtil.plainGson.fromJson(CommonUtils.readFileText(this), EditorConfigJsonEntity::class.java)
    }.getOrNull()
}
