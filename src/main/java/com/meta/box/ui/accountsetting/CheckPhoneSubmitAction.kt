/*
 * Asks accountInteractor to send a verification code, then swaps this screen for the verify-code
 * screen on success.
 */
package com.meta.box.ui.accountsetting

import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CheckPhoneFragment.checkPhone() {
    accountInteractor.sendVerifyCode().collectLatest { result ->
        if (result.isSuccess && result.data == true) {
            showToastRes(R.string.verify_code_send_success)
            navigateUp3()
            findNavController().navigate(R.id.verify_code_fragment)
        } else {
            showToast(result.message)
        }
    }
}
