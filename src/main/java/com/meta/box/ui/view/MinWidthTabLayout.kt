/*
 * At construction, sets the TabLayout field named u to 10 through reflection. Any failure is
 * printed, and the TabLayout keeps its own value.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class MinWidthTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    init {
        try {
            val tabMinWidthField = TabLayout::class.java.getDeclaredField("u")
            tabMinWidthField.isAccessible = true
            tabMinWidthField.set(this, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
