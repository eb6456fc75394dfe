/*
 * Fetches the published list for a game and hands every emitted result to ResultEmitter.
 */
package com.meta.box.function.metaverse

import app.data.api.MetaApiService

// 获取已发布列表并上报结果
suspend fun getPublishedList(gameId: String?) {
    // Throws IllegalStateException when Koin has not been started.
    val koin = KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
    val api = koin.koin.get<MetaApiService>()
    // 无法解析为数字时使用 -1
    val id = runCatching { gameId!!.toLong() }.getOrDefault(-1L)
    api.fetchPublishedList(id).collect(ResultEmitter)
}
