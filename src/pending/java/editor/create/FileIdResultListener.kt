/*
 * Stores the result bundle's local file id string, which may be null, as the fragment's
 * pendingPath; the request key is ignored.
 */
package editor.create

import android.os.Bundle

class FileIdResultListener(private val fragment: EditorCreateMineFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val fileId = bundle.getString("result_key_local_file_id")
        fragment.pendingPath = fileId
    }
}
