package com.meta.box.testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner, with the app's own classes that sit in a kotlin.* package (kotlin.jvm.internal's
 * AppHelpers and CommonUtils) loaded inside the sandbox like the rest of the app. Robolectric leaves every
 * kotlin.* class to the outer class loader, where those two would reach a second, unstarted copy of
 * the app's state (Koin, start-up).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration {
        val base = super.createClassLoaderConfig(method)
        fun <T> field(name: String): T {
            val field = InstrumentationConfiguration::class.java.getDeclaredField(name).apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            return field.get(base) as T
        }
        return object : InstrumentationConfiguration(
            base.classNameTranslations(), field("interceptedMethods"), field("instrumentedPackages"),
            field("instrumentedClasses"), field("classesToNotAcquire"), field("packagesToNotAcquire"),
            field("classesToNotInstrument"), field("packagesToNotInstrument"), field("classesToNotInstrumentRegex"),
        ) {
            override fun shouldAcquire(name: String): Boolean =
                super.shouldAcquire(name) || name.startsWith("kotlin.") && isAppClass(name)
        }
    }

    private fun isAppClass(name: String): Boolean =
        javaClass.classLoader.getResource(name.replace('.', '/') + ".class")?.path?.contains("/target/classes/") == true
}
