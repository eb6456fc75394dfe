/*
 * An edit text that changes how paste works: it takes text from the clipboard, converts it into
 * emoji spans through EmojiCache and inserts it at the selection. Every other context-menu action
 * goes to the default handling.
 */
package com.ly123.tes.mgs.im.view

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import app.ui.click2.EmojiCache

class IMEditText : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTextContextMenuItem(id: Int): Boolean {
        // 粘贴时把文本转换为表情后插入
        if (id == android.R.id.paste) {
            val clipboard =
                getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip
            if (clip != null && clip.itemCount > 0) {
                // Only the first clip item is used; missing text becomes empty, so nothing is
                // inserted.
                val text: String = clip.getItemAt(0).text?.toString() ?: ""
                val editable = this.editableText
                // 插入到光标处
                if (!TextUtils.isEmpty(text)) {
                    val span =
                        EmojiCache.toSpannable(
                            context,
                            text,
                            (24 * context.resources.displayMetrics.density + 0.5f).toInt(),
                            (17 * context.resources.displayMetrics.density + 0.5f).toInt()
                        )
                    val index = minOf(selectionStart, selectionEnd)
                    // A valid selection is replaced by the span; with no valid selection (index
                    // -1) the span is appended.
                    if (index >= 0 && index <= editable.length) {
                        editable.replace(index, maxOf(selectionStart, selectionEnd), span)
                    } else {
                        editable.append(span)
                    }
                    // The caret moves to the end of the whole text, not to the end of the pasted
                    // span.
                    setSelection(this.text.toString().length)
                }
            }
            // Returns true even when nothing was inserted, so the default paste never runs.
            return true
        }
        return super.onTextContextMenuItem(id)
    }
}
