/*
 * Requests TTai configs 1444 and 1555 through the presenter's kfInteractor.
 */
package com.meta.box.ui.fennovio

suspend fun helpPayMessageFormatCoroutine(presenter: PayStateHolder) {
    val params = listOf(1444, 1555)
    presenter.kfInteractor.fetchTTaiConfigs(params)
}
