/*
 * Exposes the archive tab list as LiveData. The repository flow is collected again up to three
 * times when it throws, and it runs only while the LiveData is observed.
 */
package archived2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.archived.ArchivedTabs
import kotlinx.coroutines.flow.retry

class ArchivedTabsViewModel(
    metaRepository: MetaApiService
) : ViewModel() {
    val archivedTabs: LiveData<DataResult<ArchivedTabs>> = metaRepository.archivedTabs()
        .retry(3).asLiveData()
}
