/*
 * Builds a change-family request from the stored values and collects its results with
 * ChangeFamilyStateCollector.
 */
package app.family

import com.meta.box.data.model.editor.family.request.ChangeFamilyRequest

class ChangeFamilyStateCoroutine(
    private val viewModel: MyFamilyMatchViewModel,
    private val familyId: String?,
    private val userId: String?,
    private val childImage: String?,
    private val childRoleKey: String?,
    private val roleName: String?,
) {
    suspend fun run() {
        // A null field makes its !! throw before any call is made. runCatching turns that, or any
        // failure from the repository or collector, into a toast of the exception message.
        kotlin.runCatching {
            // After the !! checks, userId, childImage and childRoleKey are smart-cast to non-null
            // for the collector.
            viewModel.repository.changeFamily(
                ChangeFamilyRequest(
                    familyId!!, userId!!, childImage!!, childRoleKey!!, roleName!!
                )
            ).collect(ChangeFamilyStateCollector(viewModel, userId, childImage, childRoleKey))
        }.onFailure {
            viewModel.toastMessages.postValue(it.message)
        }
    }
}
