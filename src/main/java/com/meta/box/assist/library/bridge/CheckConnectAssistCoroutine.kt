/*
 * Asks for the assist client under the "check" tag and ignores any result.
 */
package com.meta.box.assist.library.bridge

suspend fun BridgeAssist.checkConnectAssist() {
    getAssistClient("check")
}
