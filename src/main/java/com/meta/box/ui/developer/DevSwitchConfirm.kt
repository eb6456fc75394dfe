package com.meta.box.ui.developer

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

/**
 * Tells that the global switch changed from its default and takes effect once the app restarts.
 */
fun SwitchCompat.changeConfirmDialog(context: Context, defaultValue: String, new: String) {
    AlertDialog.Builder(context)
        .setMessage("全局开关：$defaultValue → $new，重启后生效")
        .setPositiveButton("确定", null)
        .show()
}
