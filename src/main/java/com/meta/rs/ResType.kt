package com.meta.rs

/** The kind of a host resource in [ResourceTable]. */
enum class ResType {
    Animation,
}
