package com.meta.box.ui.developer

object PermissionDeniedLogger : () -> Unit {

    override fun invoke() {
        // Used as onDenied; it takes no arguments, so it is not told which permission was denied.
        oy.a_2.a.a("jdoe_aaa  denied")
    }
}
