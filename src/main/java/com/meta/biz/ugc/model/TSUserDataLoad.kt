/*
 * User-data load progress. Status starts at -1, so neither isStart nor isComplete is true until 0
 * or 1 arrives.
 */
package com.meta.biz.ugc.model

class TSUserDataLoad : IMWMsg() {
    var status: Int = -1
    fun isStart(): Boolean {
        return status == LOAD_START
    }

    fun isComplete(): Boolean {
        return status == LOAD_COMPLETE
    }

    companion object {
        private const val LOAD_START = 0 //开始加载用户数据
        private const val LOAD_COMPLETE = 1 //用户数据读档完成
    }
}
