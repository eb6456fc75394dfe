/*
 * Turns the drawer layout's interceptEnabled flag on once a drawer finishes opening and off once
 * it closes; slide offsets and drag-state changes are ignored.
 */
package com.meta.box.ui.view

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class DrawerOpenStateListener(val drawerLayout: CustomDrawerLayout) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerOpened(drawerView: View) {
        drawerLayout.interceptEnabled = true
    }

    override fun onDrawerClosed(drawerView: View) {
        drawerLayout.interceptEnabled = false
    }

    override fun onDrawerStateChanged(newState: Int) {

    }
}
