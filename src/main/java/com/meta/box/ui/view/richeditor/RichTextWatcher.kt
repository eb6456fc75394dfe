package com.meta.box.ui.view.richeditor

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the editor's block items whole: after an edit, a block mark left without its placeholder
 * (emptied by a deletion) is dropped, so [RichEditText.getContent] lists only blocks still shown.
 * [onClearWatcher] lets go of the editor when the page's view goes.
 */
class RichTextWatcher(editText: RichEditText) : TextWatcher {

    private var editText: RichEditText? = editText

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (editText == null || s == null) return
        s.getSpans(0, s.length, RichEditText.BlockSpan::class.java).forEach {
            if (s.getSpanEnd(it) <= s.getSpanStart(it)) s.removeSpan(it)
        }
    }

    fun onClearWatcher() {
        editText = null
    }
}
