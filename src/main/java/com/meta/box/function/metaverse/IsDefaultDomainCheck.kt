/*
 * Reports whether the selected server config version is the default, which is true when it equals
 * DEFAULT or is empty.
 */
package com.meta.box.function.metaverse

object IsDefaultDomainCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val version = MetaVerseCallbackRegistry.getMetaverseService().serverConfigStore.selectVersion
        return version == "DEFAULT" || version.isEmpty()
    }
}
