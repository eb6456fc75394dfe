/*
 * Suspends on a single API call keyed by the upload file name.
 */
package app.repository

class UploadTokenRequest(
    private val repository: MetaRepositoryImpl,
    private val uploadFileName: String
) {
    suspend operator fun invoke() = repository.metaApi.n0(uploadFileName)
}
