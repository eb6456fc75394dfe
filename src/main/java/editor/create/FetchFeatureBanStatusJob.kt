/*
 * Collects the feature-ban status and stores each emitted data value in featureBanStatus.
 */
package editor.create

internal suspend fun EditorCreateViewModel.fetchFeatureBanStatus() {
    metaRepository.getFeatureBanStatus().collect {
        this@fetchFeatureBanStatus.featureBanStatus.value = it.data
    }
}
