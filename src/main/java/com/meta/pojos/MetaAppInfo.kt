package com.meta.pojos

import java.io.Serializable

/**
 * A game as the over-game (bundled big game) flow and its download module pass it around: its id,
 * package name and, for a package that ships inside the app, the path of its local file.
 */
class MetaAppInfo : Serializable {
    var gid: Long = 0L
    var packageName: String = ""
    var path: String? = null
}
