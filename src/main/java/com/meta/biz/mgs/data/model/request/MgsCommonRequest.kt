package com.meta.biz.mgs.data.model.request

/**
 * Fields every request from a game carries: the game's id (filled from the login cache when the
 * game leaves it out) and its package name. action is the game's result callback, kept out of
 * the serialized body.
 */
open class MgsCommonRequest {
    var gameId: String? = null
    var packageName: String? = null

    @Transient
    var action: ((String) -> Unit)? = null
}
