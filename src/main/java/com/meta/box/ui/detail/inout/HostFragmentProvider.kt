/*
 * Hands back the fragment given at construction, unchanged, on every call.
 */
package com.meta.box.ui.detail.inout

import androidx.fragment.app.Fragment

internal class HostFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
