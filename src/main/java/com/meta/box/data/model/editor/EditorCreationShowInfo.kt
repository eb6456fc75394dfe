/*
 * Combines an optional local draft and an optional server-side UGC game into one item for display.
 * The name, banner and time getters use the draft whenever it exists and fall back to the server
 * record. The package name and parent game code work the other way round and prefer the server
 * record. The audit code and text come only from the draft, with a fixed value when there is none,
 * and trackShow sends these values in a creation-show event.
 */
package com.meta.box.data.model.editor

import android.content.Context
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.R
import app.analytics.EventCatalog
import app.analytics.EventTracker
import java.io.File

/**
 * 界面展示数据类
 */
data class EditorCreationShowInfo(
    var draftInfo: UgcDraftInfo?,  //本地草稿 可能为空
    var ugcInfo: UgcGameInfo.Games?  //服务端UGC 可能为空
) {


    fun hasAvailableUgcGame(): Boolean = ugcInfo != null

    fun hasLocalGame(): Boolean = draftInfo != null


    val ugcId: Long? get() = ugcInfo?.id

    fun getAuditStatusCode(): Int {
        // No draft gives 3, a draft with a null auditStatus gives 1, and otherwise the draft's own
        // code is returned; trackShow treats 3 as an item with no draft.
        return if (draftInfo == null) 3 else draftInfo?.auditStatus ?: 1
    }

    /**
     * With no draft this is the published text, a draft with an empty description gets the
     * not-published text, and otherwise the draft's description is returned as is.
     */
    fun getAuditStatus(context: Context) = if (draftInfo == null) {
        context.getString(R.string.editor_published_new)
    } else if (draftInfo?.auditStatusDesc.isNullOrEmpty()) {
        context.getString(R.string.editor_not_publish)
    } else {
        draftInfo?.auditStatusDesc
    }

    fun getAuditStatusV2(context: Context): String? {
        val status = getAuditStatus(context)
        val publishOnly = context.getString(R.string.editor_published_new)
        // This compares against the same string resource that getAuditStatus returns for items
        // without a draft, so only those items get null.
        return if (publishOnly == status) {
            null
        } else {
            status
        }
    }

    val gameBanner: String? get() {
        if (draftInfo != null) {
            val path = draftInfo?.path.orEmpty()
            val thumb = draftInfo?.jsonConfig?.thumb.orEmpty()
            // A remote URL is returned as is; otherwise the thumb's file name is looked up in the
            // draft's Pictures folder, e.g. path "/d" and thumb "a/b.png" check
            // "/d/Pictures/b.png", and the raw thumb is returned if that file is missing.
            if (thumb.startsWith("http")) {
                return thumb
            }
            val file = File(File(File(path), "Pictures"), File(thumb).name)
            if (file.exists()) {
                return file.absolutePath
            }
            return thumb
        } else {
            return ugcInfo?.banner
        }
    }

    val gameName: String? get() {
        return if (draftInfo != null) {
            draftInfo?.jsonConfig?.name
        } else {
            ugcInfo?.ugcGameName
        }
    }

    fun getUgcPackageName(): String? {
        return if (ugcInfo != null) {
            ugcInfo?.packageName
        } else {
            draftInfo?.jsonConfig?.packageName
        }
    }

    val showTime: Long get() {
        return if (draftInfo != null) {
            // This falls back to 0 when the chosen source has no timestamp; the other source is
            // not tried.
            draftInfo?.lastModifiedTime ?: 0
        } else {
            ugcInfo?.releaseTime ?: 0
        }
    }

    fun getParentGameCode(): String? {
        return if (ugcInfo != null) {
            ugcInfo?.gameCode
        } else {
            draftInfo?.jsonConfig?.gid
        }
    }

    fun trackShow() {
        // ugcid is filled only when the status code is 3, that is when there is no draft, and it
        // becomes "0" when the server id is missing.
        EventTracker.trackWithPairs(
            EventCatalog.CREATION_SHOW,
            Pair("gameid", this.getParentGameCode().orEmpty()),
            Pair("fileid", this.draftInfo?.jsonConfig?.fileId.orEmpty()),
            Pair("status", this.getAuditStatusCode().toLong()),
            Pair("ugcid", if (getAuditStatusCode() == 3) (this.ugcId ?: 0L).toString() else "")
        )
    }

    val isCreatorEventWork: Boolean
        get() = this.ugcInfo?.isCreatorEventWork == true


}
