/*
 * Uploads the block params and suspends until the resulting flow completes.
 */
package realname

import com.meta.box.data.model.realname.RealNameUserBlockParams

suspend fun uploadUserBlock(list: List<RealNameUserBlockParams>) {
    RealNameUserBlock.realNameRepo.uploadRealNameUserBlock(list).collect(UploadUserBlockCollector.instance)
}
