/*
 * Helpers for Mavericks views that subscribe to ViewModel state and turn it into UI effects.
 * onAsync is the core: it adjusts the delivery mode and routes each Async value to a success,
 * failure or loading callback. The loading-view binders and the error toast build on it, while
 * registerToast subscribes to a plain property directly. Toasts and strings get their Context
 * through getContext, which falls back to the global Koin container.
 */
package com.meta.box.ui.core

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.ui.view.LoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.reflect.KProperty1
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.Job
import app.util6.KeyProvider
import app.util6.ToastShower

@Suppress("FunctionName")
interface MavericksViewEx : MavericksView {

    fun <S : MavericksState> onAsync(
        viewModel: BaseMavericksViewModel<S>,
        asyncProp: KProperty1<S, Async<*>>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        onFail: (suspend (Throwable, Any?) -> Unit)? = null,
        onLoading: (suspend (Any?) -> Unit)? = null,
        onSuccess: (suspend (Any?) -> Unit)? = null
    ): Job {
        val props = arrayOf(asyncProp)
        // 唯一投递模式下把属性名拼接进订阅 id
        val mode = when (deliveryMode) {
            is RedeliverOnStart -> RedeliverOnStart
            is UniqueOnly -> UniqueOnly(
                props.joinToString(
                    separator = ",",
                    prefix = deliveryMode.subscriptionId,
                    transform = PropertyNameMapper
                )
            )
        }
        // Each value reaches at most one callback, and only if that callback is non-null;
        // Uninitialized values are ignored. Fail and Loading pass whatever value they still carry,
        // which may be null.
        return viewModel.onEach(asyncProp, mode) { value ->
            if (onSuccess != null && value is Success) {
                onSuccess(value())
            } else if (onFail != null && value is Fail) {
                onFail(value.error, value())
            } else if (onLoading != null && value is Loading) {
                onLoading(value())
            }
        }
    }

    fun <S : MavericksState> bindLoadingView(
        viewModel: BaseMavericksViewModel<S>,
        asyncProp: KProperty1<S, Async<*>>,
        view: LoadingView,
        layout: SmartRefreshLayout,
        @StringRes emptyTextResId: Int,
        onRetry: () -> Unit
    ) {
        // Pull-to-refresh and the error view's retry both lead to the same onRetry.
        layout.setOnRefreshListener { onRetry() }
        view.setNetErrorClickListener {
            onRetry()
        }
        onAsync(
            viewModel,
            asyncProp,
            onFail = LoadingFailHandler(view, layout),
            onLoading = LoadingStartHandler(view, layout),
            onSuccess = {
                layout.finishRefresh()
                if ((it as List<*>).isEmpty()) {
                    val emptyMessage = view.context.getString(emptyTextResId)
                    view.showEmpty(emptyMessage, "")
                } else {
                    view.hide()
                }
            }
        )
    }

    fun getMavericksContext(): Context {
        return getContext()
    }

    fun <S : MavericksState> registerAsyncErrorToast(
        viewModel: BaseMavericksViewModel<S>,
        asyncProp: KProperty1<S, Async<*>>,
        toastMode: ToastShower
    ): Job {
        // The id comes from the toast mode's string form, and onAsync then appends the property
        // name, so one mode can watch several properties.
        val deliveryMode = uniqueOnly("$toastMode-async-error")
        val onError: AsyncErrorToast = AsyncErrorToast(toastMode, this)
        return onAsync(viewModel, asyncProp, deliveryMode, onFail = onError)
    }


    fun <S : MavericksState> registerToast(viewModel: BaseMavericksViewModel<S>, prop1: KProperty1<S, *>, toastMode: ToastShower): Job {
        return viewModel.onEach(
            prop1,
            uniqueOnly(toastMode.name)
        ) {
            // Strings are shown as they are, KeyProvider values are resolved with the context, and
            // anything else uses toString, with null shown as an empty string.
            when (it) {
                is String -> {
                    toastMode.show(getMavericksContext(), it)
                }
                is KeyProvider -> {
                    val mavericksContext = getMavericksContext()
                    toastMode.show(mavericksContext, it.getKey(mavericksContext))
                }
                else -> {
                    toastMode.show(getMavericksContext(), it?.toString().orEmpty())
                }
            }

        }
    }

    fun <S : MavericksState> bindLoadingNoData(
        viewModel: BaseMavericksViewModel<S>,
        asyncProp: KProperty1<S, Async<*>>,
        view: LoadingView,
        layout: SmartRefreshLayout,
        onRetry: () -> Unit
    ) = bindLoadingView(viewModel, asyncProp, view, layout, R.string.no_data, onRetry)

    private fun getContext(): Context {
        // A fragment gives requireContext, which throws when it is detached, and an activity gives
        // itself; any failure falls back to the Context held by Koin.
        val result = runCatching {
            when (this) {
                is Fragment -> this.requireContext()
                is Activity -> this
                else -> error("not found context")
            }
        }
        // This lookup runs on every call, even when the first path succeeded, so Koin must already
        // be started with a Context definition.
        GlobalContext.get().get<Context>().run {
            return result.getOrDefault(this)
        }
    }
}
