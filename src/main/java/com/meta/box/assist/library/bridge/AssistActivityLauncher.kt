package com.meta.box.assist.library.bridge

/**
 * Held by AssistPlugin, which only constructs it; the assist activity itself is started through
 * BridgeAssist.startAssistActivity.
 */
class AssistActivityLauncher
