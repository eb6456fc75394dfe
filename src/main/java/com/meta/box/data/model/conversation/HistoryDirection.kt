package com.meta.box.data.model.conversation

/** Which way a history load reads from its anchor message: older (UP) or newer (DOWN). */
enum class HistoryDirection {
    UP,
    DOWN
}
