/*
 * Lays out a vertical list like LinearLayoutManager but always reports that it cannot scroll
 * vertically.
 */
package com.meta.box.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLinearLayoutManager(context: Context) :
    LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
