/*
 * Requests a phone code and publishes true only when a result is successful and its data is true.
 */
package accountpassword

class FindPhoneCodeCoroutine(private val viewModel: AccountPasswordViewModel, private val phone: String) {
    suspend operator fun invoke() {
        viewModel.metaRepository.findPhoneCode(phone).collect { result ->
            viewModel.findPhoneCodeResultLiveData.value = result.isSuccess && result.data == true
        }
    }
}
