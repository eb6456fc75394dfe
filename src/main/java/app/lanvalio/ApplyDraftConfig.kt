/*
 * Function object that copies each supplied draft setting onto both the held config and the config
 * passed to invoke, keeping the two in step. A null value, or a blank string, leaves that field
 * unchanged on both.
 */
package app.lanvalio

import com.meta.biz.ugc.model.EditorConfigJsonEntity

class ApplyDraftConfig(
    private val version: String?,
    private val config: EditorConfigJsonEntity,
    private val hasLocalBackup: Boolean?,
    private val lanvaLioDone: Boolean?,
    private val skipLanvaLioVersion: String?,
    private val lastVersion: String?,
) : (EditorConfigJsonEntity) -> Unit {

    override fun invoke(realConfig: EditorConfigJsonEntity) {
        // Strings go through isNullOrBlank, so an empty or whitespace value counts as absent.
        // Booleans only get a null check, so an explicit false is still written.
        if (!version.isNullOrBlank()) {
            config.version = version
            realConfig.version = version
        }
        if (hasLocalBackup != null) {
            config.hasLocalBackup = hasLocalBackup
            realConfig.hasLocalBackup = hasLocalBackup
        }
        if (lanvaLioDone != null) {
            config.isLanvaLioDone = lanvaLioDone
            realConfig.isLanvaLioDone = lanvaLioDone
        }
        if (!skipLanvaLioVersion.isNullOrBlank()) {
            config.skipLanvaLioVersion = skipLanvaLioVersion
            realConfig.skipLanvaLioVersion = skipLanvaLioVersion
        }
        if (!lastVersion.isNullOrBlank()) {
            config.lastVersion = lastVersion
            realConfig.lastVersion = lastVersion
        }
    }

}
