/*
 * Reacts to the event-display toggle: when checked it saves the toggle flag in the game store's
 * MMKV and enables PandoraEventPreview; when unchecked it only shows a toast and stores nothing.
 */
package app.developer.handlers

import android.widget.Toast
import com.meta.box.ui.developer.DeveloperFragment
import app.pandora.preview.PandoraEventPreview

class ShoeEventToggleHandler(private val fragment: DeveloperFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        val f = fragment
        if (isChecked) {
            f.mMetaKV.gameStore
                .mmkv
                .putBoolean("key_open_shoe_event_toggle", true)
            val ctx = f.requireContext()
            PandoraEventPreview.enable(ctx)
        } else {
            Toast.makeText(f.requireContext(), "没有浮窗权限，无法开启埋点显示", Toast.LENGTH_SHORT).show()
        }
    }
}
