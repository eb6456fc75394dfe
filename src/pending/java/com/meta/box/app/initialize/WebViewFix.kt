package com.meta.box.app.initialize

class WebViewFix {

    /**
     * Reaches `android.webkit.WebViewFactory` by class name, binding its static
     * `sProviderInstance` field and `getProvider` method through delegates.
     */
    class WebViewFactoryReflection : y1.a_2 {
        override val type: Class<*> get() = Class.forName("android.webkit.WebViewFactory")

        val sProviderInstance: e2.h_2<Any> by y1.e_2(
            z1.a_2.a(e2.h_2::class.java, type, "sProviderInstance", type.name, null, false)
        )
        val getProvider: f2.a_2<Any> by y1.e_2(
            z1.a_2.a(f2.a_2::class.java, type, "getProvider", type.name, y1.f_2.a(null), false)
        )
    }

}
