package com.meta.box.function.metaverse

/** The developer part of a game start: who views a game under review, by name and viewer id. */
class DeveloperInfo {
    var name: String = ""
    var viewerId: String = ""
}
