package app.editor2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

// Split off from UgcCreatorProtocolDialog.Launcher unchanged: nothing calls it; showIfEnabled
// registers app.editor2.CallbackResultListener instead.

        class CallbackResultListener(
            private val owner: BaseEditorFragment,
            private val callback: (Int) -> Unit
        ) : FragmentResultListener {
            override fun onFragmentResult(requestKey: String, result: Bundle) {
                // Any other key throws IllegalArgumentException.
                require(requestKey == RESULT_KEY)
                // A missing key yields 0, which equals RESULT_CANCEL.
                callback.invoke(result.getInt(RESULT_KEY))
                owner.editorActivity.setPermissionInterceptDisabled(1000)
            }
        }
