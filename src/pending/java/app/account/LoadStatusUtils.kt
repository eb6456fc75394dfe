package app.account

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meta.box.data.model.community.ArticleLoadStatus

object LoadStatusUtils {

    @JvmStatic
    fun postLoadStatus(
        status: ArticleLoadStatus,
        extra: List<*>,
        target: MutableLiveData<Pair<ArticleLoadStatus, List<*>>>
    ) {
        // LiveData.setValue must be called on the main thread.
        target.value = Pair(status, extra)
    }

    @JvmStatic
    fun hasBundleKey(bundle: Bundle, bundleName: String, ownerClass: Class<*>, name: String): Boolean {
        // The owner's class loader is set first so that custom Parcelable values can be read.
        bundle.setClassLoader(ownerClass.getClassLoader())
        return bundle.containsKey(name)
    }
}
