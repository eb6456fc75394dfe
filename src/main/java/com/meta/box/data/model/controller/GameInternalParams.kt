package com.meta.box.data.model.controller

/**
 * Distinct type from ValviRexParams, so instances never compare equal despite identical fields.
 */
data class GameInternalParams(
    var configId: String
)
