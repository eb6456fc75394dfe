package com.meta.box.ui.developer

object PermissionGrantedLogger : () -> Unit {

    override fun invoke() {
        // Used as onGranted; it takes no arguments, so it is not told which permissions were
        // granted.
        oy.a_2.a.a("jdoe_aaa  granted")
    }
}
