/*
 * Row data with its text, an optional description and a text color that defaults to text_dark_1.
 */
package com.meta.box.data.model

import androidx.annotation.ColorRes
import com.meta.box.R

data class SimpleListData(val text: String, @ColorRes val textColor: Int= R.color.text_dark_1, val desc: String? = null)
