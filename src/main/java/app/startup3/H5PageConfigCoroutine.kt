/*
 * Requests H5 page configs for the ids of the interactor's default items and feeds the resulting
 * flow into an H5PageConfigCollector bound to the same interactor. Koin must already be started,
 * or the function throws IllegalStateException before any request.
 */
package app.startup3

import app.startup.StartupProject
import com.meta.box.data.interactor.H5PageConfigCollector
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.H5PageConfigItem
import com.meta.box.data.model.H5PageConfigRequestBody
import com.meta.box.function.metaverse.KoinHolder
import java.util.ArrayList

/**
 * 拉取H5页面的配置
 */
suspend fun h5PageConfigCoroutine(startupParams: StartupProject) {
    val koinApplication = KoinHolder.koinApplication
        ?: throw IllegalStateException("KoinApplication has not been started")
    val h5Interactor = koinApplication.koin
        .get<H5PageConfigInteractor>()
    val isMainProcess = startupParams.isMainProcess()
    val defaultItems = h5Interactor.defaultItems
    val ids = defaultItems.keys.map {
        it.toLong()
    }
    val h5PageConfigRequestBody = H5PageConfigRequestBody(ArrayList(ids))
    // collect suspends until the flow completes, so this coroutine lasts as long as the fetch
    // does.
    h5Interactor.metaRepository.fetchH5PageConfig(isMainProcess, h5PageConfigRequestBody)
        .collect(H5PageConfigCollector<Collection<H5PageConfigItem>>(h5Interactor))
}
