package app.parental

import com.meta.box.data.model.parental.ParentModelParams
import com.meta.box.ui.parental.ParentalViewModel
import logging.Logger2

suspend fun ParentalViewModel.updateParentalModel(pswd: String) {
    val parentModelParams = ParentModelParams(pswd)
    val result = metaApiService.updateParentalModel(parentModelParams)
    if (result.isSuccess && result.data == true) {
        Logger2.d("")
        updateParentalModelResult.value = Pair(first = true, second = "")
    } else {
        Logger2.d("" + result.message)
        updateParentalModelResult.value = Pair(first = false, second = result.message)
    }
}
