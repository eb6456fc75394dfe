package com.meta.box.data.interactor

import com.meta.box.data.model.UpdateInfo

/**
 * One step of an app update by patch (download the patch, patch the old base apk, process the
 * patched apk), carrying the update it belongs to.
 */
interface PatchItem {
    val updateInfo: UpdateInfo
}
