/*
 * Switches the select-all checkbox icon between its checked and normal drawables, based on the
 * boolean it receives.
 */
package belrebex

import com.meta.box.R
import com.meta.box.ui.space.StorageSpaceClearFragment

class CheckIconBinder(private val fragment: StorageSpaceClearFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        fragment.binding.ivCheckAll.setImageResource(
                if (checked) R.drawable.icon_cb_checked_40 else R.drawable.icon_cb_normal_40
        )
    }
}
