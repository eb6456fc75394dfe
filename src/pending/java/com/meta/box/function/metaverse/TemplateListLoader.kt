/*
 * Fetches template list pages for a type and sends each emitted result to the game as a map
 * through EditorLocalMVCallback.
 */
package com.meta.box.function.metaverse

import app.data.api.MetaApiService

suspend fun loadTemplateList(type: String, page: Int?) {
    val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
    val apiService = koin.koin.get<MetaApiService>()
    apiService.fetchTemplateList(page, type).collect { result ->
        val map = hashMapOf(
            "type" to 1,
            "code" to (result.code ?: -1),
            "message" to (result.message ?: ""),
            "typeData" to result.data
        )
        EditorLocalMVCallback.sendToGame(map)
    }
}
