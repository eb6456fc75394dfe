/*
 * Loads the local drafts, drops any that lack a config id or a path, and reports the rest as a
 * type 3 message. Its typeData lists the gameId, path and parentId of each remaining draft.
 */
package com.meta.box.function.metaverse

import app.ugc.EditorLocalHelper

/**
 * 上报本地草稿游戏列表。
 */
class LoadLocalGamesCoroutine {
    suspend fun run() {
        val drafts = EditorLocalHelper.loadDraftList()
        val reportParams = drafts
            .filter { it.jsonConfig.id != null && it.path != null }
            .map { draft ->
                hashMapOf(
                    "gameId" to draft.jsonConfig.id,
                    "path" to draft.path,
                    "parentId" to draft.jsonConfig.gid
                )
            }
        EditorLocalMVCallback.report(
            hashMapOf(
                "type" to 3,
                "typeData" to reportParams
            )
        )
    }
}
