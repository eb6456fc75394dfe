/*
 * Describes a resource download: addJsonData writes the CDN base URI and one JSON object per
 * resource into the message map the caller supplies.
 */
package com.meta.biz.ugc.model

import com.meta.biz.ugc.model.deprecacted.Resource
import org.json.JSONArray
import org.json.JSONObject

class DownloadResourcesMessage(private val cdnUri: String, private val resources: List<Resource>) :
    IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any>) {
        data.run {
            put("cdnUri", cdnUri)
            // Each Resource becomes a JSONObject carrying its ten fields under the same names; an
            // empty list yields an empty JSONArray.
            put("resources", JSONArray(resources.map { resource ->
                JSONObject().apply {
                    put("guid", resource.guid)
                    put("contentDefId", resource.contentDefId)
                    put("timestamp", resource.timestamp)
                    put("sha1", resource.sha1)
                    put("fileSize", resource.fileSize)
                    put("ossKeyPrefix", resource.ossKeyPrefix)
                    put("ossKey", resource.ossKey)
                    put("platform", resource.platform)
                    put("type", resource.type)
                    // Dependencies are wrapped as their own nested JSONArray inside each resource
                    // object.
                    put("dependencies", JSONArray(resource.dependencies))
                }
            }))
        }
    }

}
