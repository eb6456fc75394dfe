package com.meta.box.assist.library.bridge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import logging.Logger2

public class AuthRouter {

    private val callbackLazy = lazy { HostActivityCallback() }

    // 返回值：1 启动成功，2 启动异常，0 校验未通过
    private fun startActivity(className: String, bundle: Bundle?, activity: Activity?, needNewTask:Boolean) = if (checkHasHost()) {
        // Any exception, including a null gApplication, yields 2 instead of propagating.
        kotlin.runCatching {
            val intent = Intent().apply {
                setClassName("com.meta.box", className)
                // Without an Activity, the application context starts it, and that requires a new
                // task.
                if (needNewTask || activity == null) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                bundle?.also(::putExtras)
            }
            // An existing extras bundle keeps its entries. Either way, the callback binder is
            // attached under the same key.
            val assistExtrasBundle = intent.getBundleExtra("metaapp_assist_extras_bundle_key")
            if (assistExtrasBundle == null) {
                intent.putExtra(
                    "metaapp_assist_extras_bundle_key", Bundle().apply {
                        putBinder("metaapp_assist_act_callback_key", callbackLazy.value.asBinder())
                    })
            } else {
                assistExtrasBundle.putBinder("metaapp_assist_act_callback_key", callbackLazy.value.asBinder())
            }
            (activity ?: gApplication!!).startActivity(intent)
            Logger2.d("startActivity activity${activity}, needNewTask:$needNewTask")
            1
        }.getOrElse {
            2
        }
    } else {
        Logger2.e("startActivity checked error")
        0
    }

}
