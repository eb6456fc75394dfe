/*
 * Routes a checkbox change by kind. Kind 0 drives the creator protocol dialog, and any other value
 * saves the recent-game-play setting. The fragment must match the kind, or the cast throws.
 */
package app.editor2

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.meta.box.ui.setting.SettingFragment
import com.meta.box.util.extension.gone

class CompoundCheckListener(private val fragment: Fragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = fragment as UgcCreatorProtocolDialog
                // Only checking the box reacts: it stops a running shake prompt and hides the
                // pop-up hint. Unchecking leaves both as they are.
                if (checked) {
                    if (fragment.agreeAnimating) {
                        fragment.shakeAnimation.cancel()
                    }
                    fragment.binding.protocolPopText.gone(true)
                }
            }

            else -> {
                val fragment = fragment as SettingFragment
                fragment.viewModel.savedRecentGamePlayShow = checked
            }
        }
    }
}
