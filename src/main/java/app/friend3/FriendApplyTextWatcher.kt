package app.friend3

import android.text.Editable
import android.text.TextWatcher
import app.util6.ToastUtil2
import app.util6.truncateToWidth
import com.meta.box.R
import com.meta.box.ui.im.friendapply.FriendApplyFragment

/**
 * Caps the reason typed into etApply. When truncateToWidth(40, text) returns true as its first
 * value, the text is cut at the index in its second value. The cursor then moves to the end, and a
 * toast shows the limit message formatted with 20.
 */
class FriendApplyTextWatcher(
    private val fragment: FriendApplyFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        val inputText = s.toString()
        // Blank input, including an empty field, is never cut.
        if (inputText.isBlank()) return
        val pair = truncateToWidth(40, inputText)
        if (pair.first) {
            with(fragment.binding) {
                val newText = inputText.subSequence(0, pair.second).toString()
                // setText triggers this watcher again, so skipping an unchanged text avoids a
                // needless extra pass.
                if (newText != etApply.text.toString()) {
                    etApply.setText(newText)
                }
                etApply.setSelection(etApply.length())
                ToastUtil2.showToast(fragment.getString(R.string.friends_attach_edit_text_limit,20))
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
