package app.loader

import android.content.Context
import org.json.JSONObject
import java.io.File

/**
 * The copy of a module that ships in the app's assets ([assetsName]), and where it is extracted
 * to ([file]). Its timestamp is the one in the archive's comment, as for a downloaded module.
 */
class ApiHostStore(val assetsName: String, val file: File) {

    /** The kernel version the app ships. */
    val version: String = "2023-11-17.23-11-29.09-52.3_3_0"

    /** The extracted copy's timestamp; 0 while it is not extracted. */
    val timeStamp: Long
        get() = runCatching { JSONObject(file.readZipComment()).getLong("timestamp") }.getOrDefault(0L)

    private fun isValid(): Boolean = file.isFile && file.length() > 0L && file.detectAbi().first

    /** Copies the asset to [file] unless a readable copy is there already; false on failure. */
    fun ensureExtracted(context: Context): Boolean {
        if (isValid()) return true
        file.delete()
        val copied = runCatching {
            writeStream(context.assets.open(assetsName), file, true)
            true
        }.getOrDefault(false)
        if (!copied || !isValid()) {
            file.delete()
            return false
        }
        return true
    }

    override fun toString(): String = "ApiHostStore($assetsName, $file)"
}
