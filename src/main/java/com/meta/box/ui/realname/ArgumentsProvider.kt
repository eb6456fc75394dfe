/*
 * Supplies the fragment's arguments bundle on demand for NavArgsLazy, and throws
 * IllegalStateException when the fragment has none.
 */
package com.meta.box.ui.realname

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
