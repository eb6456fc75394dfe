/*
 * Launches flow collection either in a given scope or in a Lifecycle's coroutine scope. The
 * lifecycle variants use flowWithLifecycle, so collection pauses while the lifecycle is below
 * minActiveState and restarts when it returns. The Started and owner variants only delegate to
 * collectWithLifecycle with a fixed state or with the owner's lifecycle.
 */
package com.meta.box.util.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Returns the Job so the caller can cancel collection early; collection also stops when scope is
 * cancelled.
 */
fun <T> Flow<T>.collectIn(scope: CoroutineScope, collector: FlowCollector<T>): Job {
    return scope.launch {
        collect(collector)
    }
}

fun <T> Flow<T>.collectWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    collector: FlowCollector<T>
) {
    // No Job is returned, so collection ends only when the lifecycle scope is cancelled.
    lifecycle.coroutineScope.launch {
        flowWithLifecycle(lifecycle, minActiveState).collect(collector)
    }
}

fun <T> Flow<T>.collectWithLifecycleStarted(lifecycle: Lifecycle, collector: FlowCollector<T>) {
    collectWithLifecycle(lifecycle, Lifecycle.State.STARTED, collector)
}

fun <T> Flow<T>.collectWithLifecycleOwner(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    collector: FlowCollector<T>
) {
    collectWithLifecycle(owner.lifecycle, minActiveState, collector)
}
