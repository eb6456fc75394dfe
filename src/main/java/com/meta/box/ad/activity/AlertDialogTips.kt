package com.meta.box.ad.activity

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Shows a tips dialog with [title], [content] and two buttons; a button runs its callback and
 * closes the dialog. Returns the dialog shown.
 */
fun showAlertDialogTips(
    context: Context,
    negative: String,
    negativeCallBack: () -> Unit,
    positive: String,
    positiveCallBack: () -> Unit,
    title: String,
    content: String,
): Dialog {
    return AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(content)
        .setNegativeButton(negative) { _, _ -> negativeCallBack() }
        .setPositiveButton(positive) { _, _ -> positiveCallBack() }
        .show()
}
