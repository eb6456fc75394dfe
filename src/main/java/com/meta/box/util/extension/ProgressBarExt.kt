package com.meta.box.util.extension

import android.widget.ProgressBar

fun ProgressBar.setProgressValue(value: Int) {
    progress = value
}
