/*
 * Shows and stores a selected version, ignoring null or empty input; only the literal DEFAULT gets
 * a fixed description, while any other value is registered with MetaVerseLoader through a callback
 * that ignores results.
 */
package app.developer.handlers

import app.lifecycle5.MetaVerseLoader
import com.meta.box.ui.developer.MetaVerseFragment

class DevEnvSelectCallback(private val metaVerseLoader: MetaVerseFragment) :
    Function1<String?, Unit> {
    override fun invoke(selectedVersion: String?) {
        if (selectedVersion.isNullOrEmpty()) return
        metaVerseLoader.binding.tvSelectVersion.text = selectedVersion
        metaVerseLoader.settingsKv.serverConfigStore.selectVersion = selectedVersion
        if (selectedVersion == "DEFAULT") {
            metaVerseLoader.binding.tvVersionDesc.text = "使用最新版本"
        } else {
            MetaVerseLoader.registerHandler(selectedVersion, NoOpStringCallback)
        }
    }
}
