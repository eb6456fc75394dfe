package com.meta.box.ui.detail.ugc

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener

/**
 * Result listener of UgcCommentPublishDialog: passes the published comment id on and then
 * removes itself, so each registration delivers once.
 */
class PublishResultListener(
    private val fragment: Fragment,
    private val onResult: (commentId: String) -> Unit
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) {
        // A missing entry is passed on as an empty string.
        onResult.invoke(result.getString(KEY_RESULT) ?: "")
        fragment.clearFragmentResultListener(KEY_RESULT)
    }

    companion object {
        private const val KEY_RESULT = "UgcCommentPublishDialog"
    }
}
