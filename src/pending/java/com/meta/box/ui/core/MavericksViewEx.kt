package com.meta.box.ui.core

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.ui.view.LoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.u_2
import m0.j_2
import m0.k_2
import m0.q_2
import m0.u0_2
import m0.u1_2
import m0.x1_2
import m0.z1_2
import org.koin.core.context.GlobalContext
import coroutines.m1_2
import app.util6.n2_2
import app.util6.o2_2

@Suppress("FunctionName")
interface MavericksViewEx : u0_2 {

    fun onAsync(
        viewModel: BaseMavericksViewModel<*>,
        asyncProp: u_2,
        deliveryMode: j_2 = u1_2,
        onFail: (suspend (Throwable, Any?) -> Unit)? = null,
        onLoading: (suspend (Any?) -> Unit)? = null,
        onSuccess: (suspend (Any?) -> Unit)? = null
    ): m1_2 {
        val props = arrayOf(asyncProp)
        // 唯一投递模式下把属性名拼接进订阅 id
        val mode = when (deliveryMode) {
            is u1_2 -> u1_2
            is z1_2 -> z1_2(
                props.joinToString(
                    separator = ",",
                    prefix = androidx.camera.core.impl.a_2.a(deliveryMode.b(), ""),
                    transform = PropertyNameMapper
                )
            )
        }
        return viewModel.H(asyncProp, mode) { value ->
            if (onSuccess != null && value is x1_2) {
                onSuccess(value.c)
            } else if (onFail != null && value is k_2) {
                onFail(value.c, value.a())
            } else if (onLoading != null && value is q_2) {
                onLoading(value.a())
            }
        }
    }

    fun bindLoadingView(
        viewModel: BaseMavericksViewModel<*>,
        asyncProp: u_2,
        view: LoadingView,
        layout: SmartRefreshLayout,
        @StringRes emptyTextResId: Int,
        onRetry: () -> Unit
    ) {
        layout.W = androidx.camera.core.g_2(onRetry, 10)
        view.setNetErrorClickListener {
            onRetry()
        }
        onAsync(
            viewModel,
            asyncProp,
            onFail = LoadingFailHandler(view, layout),
            onLoading = LoadingStartHandler(view, layout),
            onSuccess = {
                layout.j()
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

    fun collectAsyncToast(
        viewModel: BaseMavericksViewModel<*>,
        asyncProp: u_2,
        toastMode: o2_2
    ): m1_2 {
        val deliveryMode = S("$toastMode-async-error")
        val onError: AsyncErrorToast = AsyncErrorToast(toastMode, this)
        return u0_2.a_2.a(this, viewModel, asyncProp, deliveryMode, onError, null, 8)
    }


    fun collectToast(viewModel: BaseMavericksViewModel<*>, prop1: u_2, toastMode: o2_2): m1_2 {
        return viewModel.H(
            prop1,
            S(toastMode.a)
        ) {
            when (it) {
                is String -> {
                    toastMode.a(getMavericksContext(), it)
                }
                is n2_2 -> {
                    val mavericksContext = getMavericksContext()
                    toastMode.a(mavericksContext, it.a(mavericksContext))
                }
                else -> {
                    toastMode.a(getMavericksContext(), it.toString())
                }
            }

        }
    }

    fun bindLoadingNoData(
        viewModel: BaseMavericksViewModel<*>,
        asyncProp: u_2,
        view: LoadingView,
        layout: SmartRefreshLayout,
        onRetry: () -> Unit
    ) = bindLoadingView(viewModel, asyncProp, view, layout, R.string.no_data, onRetry)

    private fun getContext(): Context {
        val result = runCatching {
            when (this) {
                is Fragment -> this.requireContext()
                is Activity -> this
                else -> error("not found context")
            }
        }
        GlobalContext.get().get<Context>().run {
            return result.getOrDefault(this)
        }
    }
}
