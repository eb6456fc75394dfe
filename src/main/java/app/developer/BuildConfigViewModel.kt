package app.developer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meta.box.BuildConfig
import com.meta.box.data.local.AppDatabase

class BuildConfigViewModel(
    db: AppDatabase,
) : ViewModel() {
    // 配置文件属性名等信息
    val fieldNames = MutableLiveData<List<String>>()
    /**
     * Same object as fieldNames, so it is still mutable.
     */
    val fieldNamesLiveData = fieldNames

    /** Posts the names of BuildConfig's public fields; the adapter reads each value itself. */
    fun loadBuildConfigFields() {
        fieldNames.postValue(BuildConfig::class.java.fields.map { it.name })
    }
}
