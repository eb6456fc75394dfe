package com.meta.apis.annotations

/**
 * Marks an interface shared between the host and its plugins: the class implementing it, the
 * plugin that holds it and the lowest version that has it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Api(
    val desc: String = "",
    val implClassName: String = "",
    val pluginName: String = "",
    val minVersion: Int = 0,
)
