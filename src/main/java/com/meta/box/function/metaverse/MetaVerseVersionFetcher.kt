/*
 * Loads the version list from the configured hotfix base URL, or a default host when that is
 * empty. Any failure posts an empty list.
 */
package com.meta.box.function.metaverse

class MetaVerseVersionFetcher(private val viewModel: MetaVerseViewModel) {

    suspend fun fetch() {
        val versions = try {
            val baseUrl = viewModel.metaKvStore.value.serverConfigStore.coreHotfixUrl.ifEmpty { "https://api.gamehub.example" }
            viewModel.apiService.value.h5("$baseUrl/resource/Android/Versions").versions
        } catch (t: Throwable) { emptyList() }
        viewModel.versionsLiveData.postValue(versions)
    }
}
