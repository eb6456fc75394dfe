/*
 * Delivers a fragment result's string to onResult, using an empty string when the key is missing.
 * It then removes the fragment's listener for KEY_RESULT, so it fires only once.
 */
package com.meta.box.ui.detail.ugc

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener

class PublishDialogResultListener(
    private val fragment: Fragment,
    private val onResult: (comment: String) -> Unit
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) {
        onResult.invoke(result.getString(KEY_RESULT) ?: "")
        // This clears KEY_RESULT whatever requestKey was passed in.
        fragment.clearFragmentResultListener(KEY_RESULT)
    }

    companion object {
        private const val KEY_RESULT = "UgcCommentPublishBottomDialog"
    }
}
