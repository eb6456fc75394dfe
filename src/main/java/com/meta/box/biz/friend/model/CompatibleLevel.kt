package com.meta.box.biz.friend.model

/** Which form of the friend commands the server sends: V1 wraps the content in a message object. */
enum class CompatibleLevel {
    V1,
    V2,
}
