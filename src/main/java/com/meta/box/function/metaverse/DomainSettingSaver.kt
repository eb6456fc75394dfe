/*
 * Saves a pair into the server config store through setGameExpand, first as key and second as
 * value.
 */
package com.meta.box.function.metaverse

object DomainSettingSaver : (Pair<String, String>) -> Unit {
    override fun invoke(setting: Pair<String, String>) {
        MetaVerseCallbackRegistry.getMetaverseService().serverConfigStore.setGameExpand(setting.first, setting.second)
    }
}
