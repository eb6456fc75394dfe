/*
 * Invoking the instance returns repository.metaApi.getPrivacySwitch() directly, with no
 * DataSource2 wrapping.
 */
package app.repository

class PrivacySwitchFetch(
    private val repository: UserRepository
) {
    suspend operator fun invoke() = repository.metaApi.getPrivacySwitch()
}
