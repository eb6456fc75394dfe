/*
 * Hands back the wrapped fragment as the owner for view-model lookups.
 */
package com.meta.box.ui.realname

import androidx.fragment.app.Fragment

class OwnerProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
