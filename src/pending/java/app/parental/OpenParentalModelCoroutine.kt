package app.parental

import com.meta.box.data.model.parental.ParentModelParams
import com.meta.box.ui.parental.ParentalViewModel
import logging.Logger2

suspend fun ParentalViewModel.openParentalModel(pswd: String) {
    val parentModelParams = ParentModelParams(pswd)
    val result = metaApiService.openParentalModel(parentModelParams)
    if (result.isSuccess && result.data == true) {
        Logger2.d("")
        openParentalModelResult.value = Pair(first = true, second = "")
    } else {
        Logger2.d("" + result.message)
        openParentalModelResult.value = Pair(first = false, second = result.message)
    }
}
