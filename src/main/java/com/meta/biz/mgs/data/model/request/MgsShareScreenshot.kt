/*
 * Bundles a screenshot imagePath, a roleId and an isShowUuid flag into one request.
 */
package com.meta.biz.mgs.data.model.request

data class MgsShareScreenshot(
    val imagePath: String,
    val roleId: String,
    val isShowUuid: Boolean
) : MgsCommonRequest()
