/*
 * Builds an OssTokenReq from the stored business type, scene and file types, then requests an OSS
 * token when invoked.
 */
package app.repository

import com.meta.box.data.model.OssTokenReq

class OssTokenFlow(
    private val service: MetaApiHolder,
    private val bizType: String,
    private val scene: String,
    private val fileTypes: List<String>
) {

    suspend operator fun invoke() = service.metaApi.getOssToken(OssTokenReq(bizType, scene, fileTypes))
}
