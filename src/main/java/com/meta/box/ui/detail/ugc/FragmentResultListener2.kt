/*
 * Called with a fragment result. It passes the string stored under "UgcCommentPublishDialog" to
 * onResult, or "" when it is missing. It then clears that key's listener on the fragment.
 */
package com.meta.box.ui.detail.ugc

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener

class FragmentResultListener2(
    private val fragment: UgcDetailFragmentV2,
    private val onResult: (String) -> Unit,
) : (String, Bundle) -> Unit {

    override fun invoke(key: String, bundle: Bundle) {
        onResult.invoke(bundle.getString("UgcCommentPublishDialog").orEmpty())
        fragment.clearFragmentResultListener("UgcCommentPublishDialog")
    }
}
