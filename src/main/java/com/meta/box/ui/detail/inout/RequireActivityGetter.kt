/*
 * Returns the fragment's activity; requireActivity throws if the fragment is not attached at call
 * time.
 */
package com.meta.box.ui.detail.inout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class RequireActivityGetter(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
