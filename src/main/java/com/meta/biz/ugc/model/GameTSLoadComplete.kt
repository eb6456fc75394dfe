/*
 * Incoming report that a game's script has loaded, with status "1" for success and "2" for
 * failure.
 */
package com.meta.biz.ugc.model

class GameTSLoadComplete : IMWMsg() {

    companion object {
        const val STATUS_LOAD_SUCCESS = "1"
        const val STATUS_LOAD_FAILED = "2"
    }

    /**
     * ts脚本加载完成状态
     * @see STATUS_LOAD_SUCCESS
     * @see STATUS_LOAD_FAILED
     */
    var status = ""

    var gameId = ""
}
