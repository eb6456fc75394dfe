/*
 * Syncs the developer config first, then posts the names of BuildConfig's public fields to the
 * view model's fieldNames.
 */
package app.developer

import com.meta.box.BuildConfig
import com.meta.box.app.initialize.DeveloperConfigSync

class BuildConfigFieldsJob(private val viewModel: BuildConfigViewModel) {
    fun run() {
        DeveloperConfigSync.syncDeveloperConfig()
        viewModel.fieldNames.postValue(BuildConfig::class.java.fields.map { it.name })
    }
}
