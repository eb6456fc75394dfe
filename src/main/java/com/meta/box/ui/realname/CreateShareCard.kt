/*
 * Builds a request parameter map from the share inputs, then collects the parent-help response
 * flow into a ShareCardCollector, which forwards the data to the share view.
 */
package com.meta.box.ui.realname

import java.util.HashMap

suspend fun RealNameViewModel.createShareCard(
    gamePackageName: String?,
    shareChannel: String,
    source: String,
    shareView: ShareView.ShareViewHolder
) {
    val params = HashMap<String, String>()
    // A null package name leaves the key out of the map instead of sending an empty value.
    gamePackageName?.let {
        params["gamePackageName"] = it
    }
    params["shareChannel"] = shareChannel
    params["source"] = source
    metaRepository.fetchIdentifyParentHelp(params).collect(
        ShareCardCollector(shareView, shareChannel)
    )
}
