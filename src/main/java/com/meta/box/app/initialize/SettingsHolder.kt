/*
 * Holds one shared lazy MetaKVStore, resolved from Koin's global context when its value is first
 * read.
 */
package com.meta.box.app.initialize

import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext

internal object SettingsHolder {

    val settingsLazy = lazy(SettingsHolderInit)

    private object SettingsHolderInit : () -> MetaKVStore {
        override fun invoke(): MetaKVStore {
            return GlobalContext.get().get()
        }
    }

}
