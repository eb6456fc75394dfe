/*
 * Fragment-result listener that puts the UGC work selected in the bundle into the view model;
 * bundles without a UgcGameBean change nothing.
 */
package app.community.draft

import android.os.Bundle
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.view.richeditor.model.UgcGameBean

class UgcWorkResultHandler(val fragment: PublishPostFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        (bundle.getSerializable("SelectUgcWorkFragment") as? UgcGameBean)?.also {
            fragment.viewModel.ugcGameLiveData.value = it
        }
    }
}
