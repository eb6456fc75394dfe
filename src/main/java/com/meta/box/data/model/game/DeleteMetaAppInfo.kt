/*
 * Wraps a single Long id as a data class.
 */
package com.meta.box.data.model.game

data class DeleteMetaAppInfo(
    val id : Long
)
