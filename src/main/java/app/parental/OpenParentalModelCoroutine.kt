/*
 * Submits the password via metaApiService.openParentalModel and posts the outcome to
 * passwordResultLiveData as a (success, message) pair.
 */
package app.parental

import com.meta.box.data.model.parental.ParentModelParams

import logging.Logger2

suspend fun ParentalModelPasswordViewModel.openParentalModel(pswd: String) {
    val parentModelParams = ParentModelParams(pswd)
    val result = metaApiService.openParentalModel(parentModelParams)
    // Null or false data counts as failure even when the call itself succeeded.
    if (result.isSuccess && result.data == true) {
        Logger2.d("")
        passwordResultLiveData.value = Pair(first = true, second = "")
    } else {
        Logger2.d("" + result.message)
        passwordResultLiveData.value = Pair(first = false, second = result.message)
    }
}
