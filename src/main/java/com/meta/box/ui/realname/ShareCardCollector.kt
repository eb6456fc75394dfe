/*
 * Receives each parent-help result from the flow, switches to the main dispatcher, logs it, and
 * passes any non-null data with the share channel to the share view's listener.
 */
package com.meta.box.ui.realname

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.IdentifyParentHelp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

class ShareCardCollector(
    private val shareView: ShareView.ShareViewHolder,
    private val shareChannel: String
) : FlowCollector<DataResult<IdentifyParentHelp>> {
    override suspend fun emit(value: DataResult<IdentifyParentHelp>) {
        val result = value
        withContext(Dispatchers.Main) {
            Timber.d("parent-help data=$result")
            result.data?.let {
                // Nothing happens if the view reference has been cleared or no listener is set.
                shareView.shareViewRef.get()?.listener?.showParentHelp(shareChannel, it)
            }
        }
    }
}
