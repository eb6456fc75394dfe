/*
 * Flow that, each time it is collected, requests the QR code through metaApi and emits one
 * DataResult.
 */
package app.repository

import friend.FriendLocalRepository
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

/**
 * 获取个人二维码
 */
class FriendQrCodeFetch(
    private val repository: FriendLocalRepository
) {
    fun getQrCode() = flow {
        val result = DataSource2.getDataResult { repository.metaApi.getQrCode() }
        emit(result)
    }
}
