/*
 * Stores the role-mask debug flag from the checkbox into the fragment's tsKV settings and shows a
 * toast whose wording follows the checked state.
 */
package app.developer.handlers

import android.widget.CompoundButton
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.util.extension.showToast

class MetaVerseCheckedListener(
    private val fragment: MetaVerseFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        val tsKV = fragment.settingsKv.tsKV
        tsKV.debugHideRoleMask = isChecked
        fragment.showToast("设置成功，${if (isChecked) "隐藏" else "展示"}角色遮罩，重新启动后生效")
    }
}
