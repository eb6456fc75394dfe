package com.meta.box.function.repair

/**
 * How the last repair config request ended: NORMAL when the server answered, ERROR when it failed
 * or timed out.
 */
enum class MarketingType {
    NORMAL,
    ERROR,
}
