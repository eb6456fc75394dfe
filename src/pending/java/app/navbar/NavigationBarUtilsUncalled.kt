package app.navbar

import androidx.camera.core.impl.r_2

// Split from NavigationBarUtils: nothing calls it, and the Alipay result-status class it names
// (r_2: a(code), b(status), c(status)) stands nowhere in the tree.

    fun NavigationBarUtils.describeCancelResult(): String {
        val status = r_2.a(6001)
        // The result part is always empty here.
        return formatResultStatus(r_2.b(status), r_2.c(status), "")
    }
