/*
 * Carries one flag telling whether the user counts as new.
 */
package com.meta.box.data.model

data class MiConfig(
    val newUser: Boolean
)
