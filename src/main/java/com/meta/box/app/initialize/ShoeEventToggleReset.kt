/*
 * Switches the shoe event toggle off by writing false to the dev settings store.
 */
package com.meta.box.app.initialize

object ShoeEventToggleReset : () -> Unit {
    override fun invoke() {
        val devSettingsKv = AppCrashInitializer.kvStoreLazy.value
        devSettingsKv.mmkv.putBoolean("key_open_shoe_event_toggle", false)
    }
}
