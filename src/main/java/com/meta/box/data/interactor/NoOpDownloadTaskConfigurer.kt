/*
 * Supplies a download-task configurer that leaves the builder untouched, with one shared INSTANCE
 * for callers.
 */
package com.meta.box.data.interactor

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder

/**
 * 不配置下载任务参数的空实现
 */
class NoOpDownloadTaskConfigurer : (IDownloadTaskBuilder) -> Unit {
    override fun invoke(builder: IDownloadTaskBuilder) {}
    companion object {
        val INSTANCE = NoOpDownloadTaskConfigurer()
    }
}
