/*
 * Reads a pointer file holding a directory name relative to dir and loads that directory's version
 * JSON. It returns a new version labelled "v_local_" plus the current time, with ms set to now and
 * abi, plugins, encode and tag copied. The tag is also returned as the pair's second value, and
 * the result is null when no version file exists.
 */
package app.mw

import com.meta.box.ui.developer.mw.MWVersion
import com.meta.box.util.GsonUtil
import app.util4.CommonUtils
import java.io.File
import java.util.Date

class LocalVersionReader(private val dir: File) :
    Function1<File, Pair<MWVersion, Int?>?> {
    override fun invoke(file: File): Pair<MWVersion, Int?>? {
        val coreDir = CommonUtils.readFileText(file)
        val coreV1 = File(dir, coreDir)
        val versionTagFile = File(coreV1, "version")
        if (versionTagFile.exists()) {
            val tlocap =
                GsonUtil.gson.fromJson(CommonUtils.readFileText(versionTagFile), MWVersion::class.java)
            val now = Date()
            // Because ms comes from the current time, each call yields a different ms and so a
            // different target directory.
            return Pair(MWVersion().also {
                it.version =
                    "v_local_" + MwPackageUtil.versionDateFormat.value.format(now)
                it.ms = now.time
                it.abi = tlocap.abi
                it.plugins = tlocap.plugins
                it.encode = tlocap.encode
                it.tag = tlocap.tag
            }, tlocap.tag)
        } else {
            return null
        }
    }
}
