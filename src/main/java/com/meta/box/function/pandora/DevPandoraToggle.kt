package com.meta.box.function.pandora

import kotlin.reflect.KClass

/**
 * Marks a [PandoraToggle] key field for the developer screen: its name, description, default value
 * (as text), the values offered for selection, and its value type when the default does not show
 * it ([Void] means inferred from [defValue]).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class DevPandoraToggle(
    val name: String,
    val desc: String = "",
    val defValue: String,
    val selectArray: Array<String> = [],
    val explicitlyValueType: KClass<*> = Void::class,
)
