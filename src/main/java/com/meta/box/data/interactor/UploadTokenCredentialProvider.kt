/*
 * Supplies OSS signing from a prefetched upload token: any content is answered with the token's
 * authorization, or an empty string when that is null.
 */
package com.meta.box.data.interactor

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.meta.box.data.model.UploadTokenResult
import logging.Logger2

class UploadTokenCredentialProvider(private val result: UploadTokenResult) : OSSCustomSignerCredentialProvider() {
    override fun signContent(s: String): String {
        Logger2.info(result.authorization)
        return result.authorization ?: ""
    }
}
