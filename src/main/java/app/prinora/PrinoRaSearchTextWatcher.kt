/*
 * Shows the search clear button only while the search field holds text, and animates its
 * visibility on every edit.
 */
package app.prinora

import android.text.Editable
import android.text.TextWatcher
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

internal class PrinoRaSearchTextWatcher(private val fragment: TSGameRoomFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val imageView = fragment.binding.searchClear
        var visible = false
        // A null or empty Editable leaves visible false, so clearing the field hides the button.
        if (editable != null && editable.length > 0) {
            visible = true
        }
        imageView.setVisibilityAnimatedPartial(visible)
    }

    /**
     * Left empty because TextWatcher requires it; only the final text matters.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
