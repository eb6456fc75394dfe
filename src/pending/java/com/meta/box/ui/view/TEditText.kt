/*
 * Overrides the input-connection hook to return null for every EditorInfo, leaving outAttrs
 * unchanged; only a protected no-argument constructor exists.
 */
package com.meta.box.ui.view

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

//不提供InputConnection，输入法无法向其输入
class TEditText protected constructor() : AppCompatEditText(null) {
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return null
    }
}
