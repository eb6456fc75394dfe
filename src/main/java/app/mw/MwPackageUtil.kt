package app.mw

import android.content.Context
import android.net.Uri
import com.meta.box.ui.developer.mw.MWVersion
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Engine package helpers of the developer tools: importing an engine apk picked by the user
 * (EngineCopyTask) and writing its entries into a version directory.
 */
object MwPackageUtil {

    /** Stamps the version name of a locally imported engine ("v_local_" + time). */
    val versionDateFormat: Lazy<SimpleDateFormat> = lazy {
        SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
    }

    /**
     * Writes one apk entry, already renamed to [outName], under the version directory [dir].
     * Returns the written file.
     */
    fun extractEntry(outName: String, input: InputStream, dir: File, version: MWVersion): File {
        val outFile = File(dir, outName)
        outFile.parentFile?.mkdirs()
        FileOutputStream(outFile).use { output ->
            input.copyTo(output, DEFAULT_BUFFER_SIZE)
        }
        return outFile
    }

    /**
     * Copies the engine apk behind [uri] and unpacks it as a new local engine version.
     * Returns (success, new version or error text).
     */
    suspend fun importFromUri(context: Context, uri: Uri): Pair<Boolean, String> = coroutineScope {
        EngineCopyTask(this, context, uri).copyApkAndUnZipEngine()
    }
}
