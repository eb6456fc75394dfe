/*
 * Collects the repository's province/city list flow and publishes each emitted list to the view
 * model's provinceList.
 */
package app.editprofile

class ProvinceDataLoader(private val viewModel: EditProfileViewModel) {
    suspend fun loadProvinces() {
        val provinceFlow = viewModel.repository.fetchProvinceCityList()
        provinceFlow.collect {
            viewModel.provinceList.value = it
        }
    }
}
