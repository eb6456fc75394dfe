package com.meta.box.app.initialize

import java.lang.reflect.Field
import java.lang.reflect.Method

class WebViewFix {

    /**
     * Reaches `android.webkit.WebViewFactory` by class name, binding its static
     * `sProviderInstance` field and `getProvider` method.
     */
    class WebViewFactoryReflection {
        val type: Class<*> = Class.forName("android.webkit.WebViewFactory")

        val sProviderInstance: Field = type.getDeclaredField("sProviderInstance").apply { isAccessible = true }
        val getProvider: Method = type.getDeclaredMethod("getProvider").apply { isAccessible = true }
    }

}
