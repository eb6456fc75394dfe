/*
 * Follows a pointer file to a directory relative to dir and reads its version JSON. It returns
 * that stored version with its tag only when the version string equals MetaVerseLoader.id. A
 * missing pointer file, a missing version file or any mismatch gives null.
 */
package app.mw

import com.meta.box.ui.developer.mw.MWVersion
import com.meta.box.util.GsonUtil
import app.util4.CommonUtils
import app.lifecycle5.MetaVerseLoader
import java.io.File

class VersionMatcher(private val dir: File) :
    Function1<File, Pair<MWVersion, Int?>?> {
    override fun invoke(file: File): Pair<MWVersion, Int?>? {
        if (file.exists()) {
            val coreDir = CommonUtils.readFileText(file)
            val coreV1 = File(dir, coreDir)
            val versionTagFile = File(coreV1, "version")
            if (versionTagFile.exists()) {
                val tlocap =
                    GsonUtil.gson.fromJson(CommonUtils.readFileText(versionTagFile), MWVersion::class.java)
                val id = MetaVerseLoader.id
                if (tlocap.version == id) {
                    return Pair(tlocap, tlocap.tag)
                }
            }
        }
        return null
    }
}
