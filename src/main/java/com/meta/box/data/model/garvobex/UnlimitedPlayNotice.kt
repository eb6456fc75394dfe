/*
 * Mutable pairing of a gameId with a packageName, neither of which may be null.
 */
package com.meta.box.data.model.garvobex

data class UnlimitedPlayNotice(
    var gameId: String, var packageName: String
)
