package com.meta.box.ui.core

import com.airbnb.mvrx.MavericksState
import m0.y0_2

abstract class BaseMavericksViewModel<S : MavericksState>(initialState: S) : y0_2<S>(initialState) {

    final override fun toString() = "${super.toString()}:${Integer.toHexString(hashCode())}"
}
