/*
 * Loads pages of private conversations from MetaCloud and resolves the profile of each
 * conversation partner. Callback-based MetaCloud calls are bridged into coroutines, and any
 * failure becomes an empty page. Profiles are looked up in memory first, then in the database,
 * then over the network. Hits from the database or the network go through putUserInfoCache, which
 * fills the memory cache, upserts the row through SimpleUserDao and publishes a UserInfo into
 * UserInfoCache's map. getImInfo also turns a success that carries no data into an error.
 */
package app.repository

import android.net.Uri
import androidx.room.withTransaction
import app.api.ApiService
import app.dao.SimpleUserDao
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.data.model.privilege.ChatBubbleUse
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.DressUseOther
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.box.data.model.privilege.PortraitFrameUse
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MetaSimpleUserEntity
import com.meta.box.data.model.toSimpleUser
import com.meta.box.data.model.im.ImInfo
import com.meta.box.data.interactor.SimpleUserCache
import com.meta.box.function.pandora.PandoraToggle
import app.im.UserInfoCache
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class ImRepository(val metaApi: ApiService, private val db: AppDatabase, private val dao: SimpleUserDao) {
    /**
     * Lazily created in-memory store keyed by uuid; getSimpleUserInfo reads it first and
     * putUserInfoCache fills it.
     */
    private val userCache by lazy { SimpleUserCache() }

    suspend fun getConversationListByPage(
        timestamp: String?, pageSize: Int,
        filter: String?,
        callback: (PagingResult<List<MetaConversation>>) -> Unit
    ) {
        try {
            // Bridges the callback API: onSuccess resumes with the page, and onError resumes with
            // a RuntimeException that the outer catch turns into an empty page.
            val paging: PagingResult<List<MetaConversation>> = suspendCoroutine { cont ->
                val temp = timestamp
                if (PandoraToggle.isOpenStrangerPrivateChat) {
                    // A null filter defaults to "group_friend". A null timestamp becomes 0L, while
                    // a non-numeric one throws from toLong and also ends in the outer catch.
                    val filterV2 = filter ?: "group_friend"
                    MetaCloud.getConversationListByFilter(
                        filterV2,
                        temp?.toLong() ?: 0L,
                        pageSize,
                        Conversation.ConversationType.PRIVATE,
                        object : ValueCallback<PagingResult<List<MetaConversation>>> {
                            override fun onSuccess(data: PagingResult<List<MetaConversation>>) {
                                cont.resume(data)
                            }

                            override fun onError(code: Int, reason: String?) {
                                cont.resumeWithException(RuntimeException("get conversation list failed code:$code msg:$reason"))
                            }
                        }
                    )
                } else {
                    // This path passes the timestamp string through unchanged, null included.
                    MetaCloud.getConversationListByPage(
                        timestamp,
                        pageSize,
                        Conversation.ConversationType.PRIVATE,
                        object : ValueCallback<PagingResult<List<MetaConversation>>> {
                            override fun onSuccess(data: PagingResult<List<MetaConversation>>) {
                                cont.resume(data)
                            }

                            override fun onError(code: Int, reason: String?) {
                                cont.resumeWithException(RuntimeException("get conversation list failed code:$code msg:$reason"))
                            }
                        })
                }
            }

            // Each partner's profile is warmed one after another; a failed lookup is only logged,
            // so one bad user does not discard the page.
            paging.data.forEach {
                try {
                    getSimpleUserInfo(it.targetId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.w(e, "getSimpleUserInfo failed ${it.targetId}")
                }
            }

            // The page is delivered only after every lookup has been attempted.
            callback(paging)
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled scope stops here instead of receiving an
            // empty page.
            if (e is CancellationException) throw e
            // Any other failure reports an empty page; only the first page still claims more data
            when (timestamp) {
                // For example, a failure with timestamp "25" yields an empty page with nextSeq
                // "25" and isFinished true.
                null, "0" -> callback(
                    PagingResult(
                        data = emptyList(),
                        nextSeq = "0",
                        isFinished = false
                    )
                )

                else -> callback(
                    PagingResult(
                        data = emptyList(),
                        nextSeq = timestamp,
                        isFinished = true
                    )
                )
            }
        }
    }

    suspend fun getImInfo(): DataResult<ImInfo> {
        val result = DataSource2.getDataResult<ImInfo> { metaApi.getImInfo() }
        // A success whose data is null is downgraded to an error that keeps the original message,
        // data and code.
        return if (result.isSuccess && result.data != null) {
            result
        } else {
            DataResult.error(result.message, result.data, result.code)
        }
    }

    suspend fun getSimpleUserInfo(uuid: String): MetaSimpleUserEntity? {
        // A memory hit returns at once, with no database or network access and no rewrite.
        userCache.get(uuid)?.let {
            Timber.tag("NedQx")
            Timber.d("getSimpleUserInfo.. cache ${it.nickname}")
            return it
        }

        val cacheDao = db.cacheDao
        // If the count is positive but findByUuid returns null, the lookup falls through to the
        // network.
        if (cacheDao.countByUuid(uuid) > 0) {
            cacheDao.findByUuid(uuid)?.let {
                // A database hit is promoted to memory and also rewritten through the DAO and
                // UserInfoCache.
                putUserInfoCache(it)
                Timber.tag("NedQx")
                Timber.d("getSimpleUserInfo.. db ${it.nickname}")
                return it
            }
        }

        val result = DataSource2.getDataResult { metaApi.getSimpleUserInfo(uuid) }
        Timber.tag("NedQx")
        Timber.d("getSimpleUserInfo.. net ${result.data?.name}")
        // A failed or empty network result returns null and caches nothing.
        result.data?.toSimpleUser()?.let {
            putUserInfoCache(it)
            return it
        }
        return null
    }

    suspend fun putUserInfoCache(info: MetaSimpleUserEntity) {
        // An empty uuid skips every store: memory, database and UserInfoCache.
        if (info.uuid.isEmpty()) return
        userCache.put(info.uuid, info)

        // The count check and the update or insert run in one transaction, so they apply together.
        db.withTransaction {
            if (dao.countByUuid(info.uuid) > 0) {
                dao.update(info)
            } else {
                dao.insert(info)
            }
        }
        // The display name prefers the remark over the nickname, and a null avatar is parsed from
        // an empty string.
        val ui = UserInfo(
            info.uuid,
            info.remark ?: info.nickname,
            Uri.parse(info.avatar ?: "")
        )
        ui.remark = info.remark
        ui.avatar = info.avatar
        // When the toggle is off, dressUseOther is cleared explicitly, so ornaments do not linger
        // from a previous value.
        if (PandoraToggle.isControlOrnament) {
            val textColor = ChatBubbleUse(
                nineBit = info.nineBit,
                textColor = info.textColor
            )
            val portraitFrameUse = PortraitFrameUse(frameUrl = info.frameUrl)
            ui.dressUseOther = DressUseOther(
                textColor,
                portraitFrameUse
            )
        } else {
            ui.dressUseOther = null
        }

        val userId = ui.userId
        // The UserInfo is published only under a non-empty userId.
        if (!userId.isNullOrEmpty()) {
            UserInfoCache.getUserInfoMap().put(userId, ui)
        }
    }
}
