/*
 * Each call returns a file in the loader's pack directory named by the config version, without any
 * extension.
 */
package app.assetpack2

import java.io.File
import app.assetpack.model.AssetInfo

internal class ApkFileProvider(
    private val loader: AssetPackLoader2,
    private val config: AssetInfo
): () -> File {

    override fun invoke(): File {
        return File(loader.assetPackDir, config.version)
    }
}
