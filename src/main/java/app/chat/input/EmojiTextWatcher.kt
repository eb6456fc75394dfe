/*
 * Passes the three TextWatcher callbacks on to the RongExtension's click listener. It switches the
 * send icon by whether the text is empty, and moves the cursor to the end when inserted text
 * contains a mapped emoji. onTextChanged records the start and length of the inserted range, which
 * afterTextChanged then scans, so both must belong to the same edit.
 */
package app.chat.input

import android.text.Editable
import android.text.TextWatcher
import com.meta.box.R
import com.ly123.tes.mgs.im.panel.RongExtension
import app.ui.click2.EmojiCache

class EmojiTextWatcher(private val extension: RongExtension): TextWatcher {
    /**
     * Start and length of the last inserted range, written in onTextChanged and read in
     * afterTextChanged.
     */
    private var start = 0
    private var count = 0

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        extension.extensionClickListener?.beforeTextChanged(sequence, start, count, after)
    }

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        this.start = start
        this.count = count
        extension.extensionClickListener?.onTextChanged(sequence, start, before, count)
        if (sequence == null || sequence.isEmpty()) {
            extension.sendToggle.setImageResource(R.drawable.imrongyun_icon_send_unsel)
        } else {
            extension.sendToggle.setImageResource(R.drawable.imrongyun_icon_send_sel)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // editable must be non-null. For example, typing two chars at offset 3 gives start 3 and
        // count 2, so chars 3 and 4 are scanned.
        val s = editable!!.subSequence(start, start + count).toString()
        var flag = false
        val toCharArray = s.toCharArray()
        var emojiCodePoint = 0

        for (index in toCharArray.indices) {
            // A high surrogate is skipped; the low surrogate at the next index reads it back to
            // build the full code point.
            if (Character.isHighSurrogate(toCharArray[index])) {
                continue
            } else if (Character.isLowSurrogate(toCharArray[index])) {
                // 高低位需要合并才能算一个 emoji
                if (index <= 0 || !Character.isSurrogatePair(
                        toCharArray[index - 1],
                        toCharArray[index]
                    )
                ) {
                    // A low surrogate at index 0, or one without its high half, is ignored.
                    continue
                }
                // Worked example: a pair at indices 0 and 1 is looked up once, at index 1, as a
                // single code point.
                emojiCodePoint = Character.toCodePoint(toCharArray[index - 1], toCharArray[index])
            } else {
                // A char outside the surrogate ranges is its own code point.
                emojiCodePoint = toCharArray[index].code
            }

            if (EmojiCache.emojiConvertMap.containsKey(emojiCodePoint)) {
                flag = true
                // The first match is enough; the rest of the range is not scanned.
                break
            }
        }
        // When any inserted code point is in EmojiCache.emojiConvertMap, the cursor is moved to the end of the
        // text while this watcher is detached.
        if (flag) {
            extension.editText!!.removeTextChangedListener(this)
            extension.editText!!.setSelection(extension.editText!!.text!!.length)
            extension.editText!!.addTextChangedListener(this)
        }
        // The listener sees the edit after any cursor move above.
        extension.extensionClickListener?.afterTextChanged(editable)
    }
}
