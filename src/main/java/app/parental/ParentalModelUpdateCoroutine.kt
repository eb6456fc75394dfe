/*
 * Submits the new password via metaApiService.updateParentalModel and posts the outcome to
 * updateParentalModelResult as a (success, message) pair.
 */
package app.parental

import com.meta.box.data.model.parental.ParentModelParams

import logging.Logger2

suspend fun ParentalModelPasswordViewModel.updateParentalModel(pswd: String) {
    val parentModelParams = ParentModelParams(pswd)
    val result = metaApiService.updateParentalModel(parentModelParams)
    // Null or false data counts as failure even when the call succeeded, and the failure pair
    // carries result.message.
    if (result.isSuccess && result.data == true) {
        Logger2.d("")
        updateParentalModelResult.value = Pair(first = true, second = "")
    } else {
        Logger2.d("" + result.message)
        updateParentalModelResult.value = Pair(first = false, second = result.message)
    }
}
