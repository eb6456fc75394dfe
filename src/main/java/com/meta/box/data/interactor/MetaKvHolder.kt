package com.meta.box.data.interactor

import app.kv.MetaKVStore

/**
 * Exposes the store it is given; getSetting reads a switch of the common settings page.
 */
class MetaKvHolder(val metaKV: MetaKVStore) {

    /** Read where ToggleSettingLambda writes it (the settings MMKV). */
    fun getSetting(key: String, default: Boolean): Boolean = metaKV.settingsKV.mmkv.getBoolean(key, default)
}
