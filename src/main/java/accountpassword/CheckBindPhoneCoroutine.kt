/*
 * Collects the bind-phone check for a meta number and stores each result in the view model's
 * LiveData.
 */
package accountpassword

class CheckBindPhoneCoroutine(private val viewModel: AccountPasswordViewModel, private val metaNumber: String) {
    suspend operator fun invoke() {
        viewModel.metaRepository.checkBindPhone(metaNumber).collect {
            viewModel.bindPhoneCheckResultLiveData.value = it
        }
    }
}
