/*
 * Couples an app entity with its download Status; isUpdate defaults to false.
 */
package com.meta.box.data.model.game.floatingball

import com.meta.box.data.model.game.MetaAppInfoEntity

class DownloadEvent(val app: MetaAppInfoEntity, val status: Status, val isUpdate: Boolean = false)
