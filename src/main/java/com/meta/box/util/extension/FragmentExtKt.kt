/*
 * Fragment extensions for fragment results, navigation and toasts. The result helpers use either
 * the host activity's supportFragmentManager or the parent fragment manager. A listener only hears
 * results set on the same manager. The activity-based helpers silently do nothing while no
 * activity is attached. The toast helpers go through ToastUtil2, and the IfAttached variants first
 * require a non-null context.
 */
@file:JvmName("FragmentExtKt")

package com.meta.box.util.extension

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.core.BaseFragment
import app.util6.CenteredToastAction
import app.util6.ToastUtil2

/** 清除当前 Activity [FragmentManager] 上 [requestKey] 的结果监听 */
fun Fragment.clearResultListener(requestKey: String) {
    activity?.supportFragmentManager?.clearFragmentResultListener(requestKey) ?: return
}

/**
 * Yields -1 when the nav controller has no current destination.
 */
val Fragment.currentDestinationId: Int get() = findNavController().currentDestination?.id ?: -1

/**
 * Climbs the parent fragments and returns the child manager of the nearest NavHostFragment
 * ancestor, or null when none encloses this fragment.
 */
fun Fragment.getNavHostChildFragmentManager(): FragmentManager? {
    var fragment = parentFragment
    while (fragment != null) {
        if (fragment is NavHostFragment) {
            return fragment.childFragmentManager
        }
        fragment = fragment.parentFragment
    }
    return null
}

fun Fragment.navigateUp3() {
    findNavController().navigateUp()
}

fun Fragment.setResult(requestKey: String, bundle: Bundle) {
    // Pairs with setResultListenerFromActivity, since both use the activity's manager.
    activity?.supportFragmentManager?.setFragmentResult(requestKey, bundle) ?: return
}

fun Fragment.setResultListener(
    requestKey: String,
    lifecycleOwner: LifecycleOwner,
    listener: (requestKey: String, result: Bundle) -> Unit,
) {
    // Listens on parentFragmentManager, so results sent with setResult reach it only when that
    // manager is the activity's supportFragmentManager.
    parentFragmentManager.setFragmentResultListener(
        requestKey, lifecycleOwner, listener
    )
}

fun Fragment.setResultListenerFromActivity(
    requestKey: String, lifecycleOwner: LifecycleOwner,
    listener: (requestKey: String, result: Bundle) -> Unit,
) {
    activity?.supportFragmentManager?.setFragmentResultListener(
        requestKey, lifecycleOwner, listener
    ) ?: return
}

fun Fragment.getString2(@StringRes resId: Int): String {
    return getString(resId)
}

fun Fragment.showToastRes(@StringRes stringRes: Int) {
    ToastUtil2.showToastRes(stringRes)
}

fun Fragment.showToast(text: String?) {
    ToastUtil2.showToastIfNotEmpty(text)
}

fun Fragment.showToastResIfAttached(@StringRes stringRes: Int) {
    if (context != null) {
        // Posts a centered toast action to the main thread instead of showing it directly.
        ToastUtil2.runOnMain(CenteredToastAction(stringRes))
    }
}

/** 当前 Fragment [attached][Fragment.onAttach] 时才显示 [text] */
fun Fragment.showToastIfAttached(text: String) {
    if (context != null) {
        ToastUtil2.showCenteredToast(text)
    }
}

/**
 * Falls back to throwable.toString() when the message is null or empty; a null throwable shows
 * nothing.
 */
fun BaseFragment<*>.showError(throwable: Throwable?) {
    throwable ?: return
    val message = throwable.message.orEmpty()
    ToastUtil2.showToastIfNotEmpty(message.ifEmpty { throwable.toString() })
}
