/*
 * Handles a DataResult from the match toggle: success does nothing, while a null or failed result
 * shows a toast and restores the only-friend switch.
 */
package app.photo

import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.ui.editor.photo.FamilyMainFragment
import com.meta.box.util.extension.showToast

internal class DataResultObserver(val fragment: FamilyMainFragment) :
    (DataResult<*>?) -> Unit {
    override fun invoke(result: DataResult<*>?) {
        if (result != null && result.isSuccess) return

        fragment.showToast(result?.message ?: fragment.getString(R.string.common_failed))

        // An unknown match state restores the switch as checked.
        fragment.menuBinding.switchOnlyFriendFirst.isChecked = fragment.viewModel.isMatchedLazy.value.value ?: true
    }
}
