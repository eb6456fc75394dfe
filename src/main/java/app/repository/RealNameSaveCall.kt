/*
 * Submits the stored real-name card data through the user repository's API and returns the raw
 * result.
 */
package app.repository

import com.meta.box.data.model.realname.RealNameCardNoName

class RealNameSaveCall(
    private val repository: UserRepository,
    private val realNameCardNoName: RealNameCardNoName,
) {

    suspend operator fun invoke() = repository.metaApi.realNameSave(realNameCardNoName)
}
