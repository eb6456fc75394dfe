package app.home

import kotlin.jvm.functions.Function0

/**
 * Supplies the default host state, built by HomeFragment.create with 2.
 */
private object DefaultSpanCountProvider : Function0<HomeFragment.HostState> {
    override fun invoke(): HomeFragment.HostState = HomeFragment.create(2)
}
