/*
 * Appends the hash code in hex to the default string form, so logs can tell instances of one
 * ViewModel apart.
 */
package com.meta.box.ui.core

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

abstract class BaseMavericksViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState) {

    final override fun toString() = "${super.toString()}:${Integer.toHexString(hashCode())}"
}
