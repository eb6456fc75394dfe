/*
 * Wraps an authorization outcome as a result code with an auth code or error message; the
 * companion factories build each outcome, and the flags read the code back.
 */
package com.meta.box.data.model

data class WXAuthResult(val result: Int, val authCode: String, val errorMsg: String = "") {
    /**
     * A code other than 1, 2 or 3 leaves all three flags false.
     */
    val isSucceed: Boolean get() = result == RESULT_OK
    val isCancel: Boolean get() = result == RESULT_CANCEL
    val isError: Boolean get() = result == RESULT_ERROR

    companion object {
        const val RESULT_OK = 1
        const val RESULT_CANCEL = 2
        const val RESULT_ERROR = 3

        fun authOk(authCode: String): WXAuthResult {
            return WXAuthResult(RESULT_OK, authCode)
        }

        fun authCancel(): WXAuthResult {
            return WXAuthResult(RESULT_CANCEL, "")
        }

        fun authError(errorMsg: String): WXAuthResult {
            return WXAuthResult(RESULT_ERROR, "", errorMsg)
        }
    }

}
