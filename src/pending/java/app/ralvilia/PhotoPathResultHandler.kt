/*
 * Reacts to a data result by showing the stored photo or the failure state; a null result is
 * ignored.
 */
package app.ralvilia

import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult
import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment

class PhotoPathResultHandler(private val fragment: NewPhotoFragment) : (DataResult<*>?) -> Unit {
    override fun invoke(result: DataResult<*>?) {
        if (result == null) return

        // A success that arrives before animationDone is set changes nothing. If there is no photo
        // result, the path passed on is empty.
        if (result.isSuccess && fragment.animationDone) {
            val photoResult = fragment.viewModel.photoResultLazy.value.value
            val photoPath = photoResult?.ralviLiaPath ?: ""
            NewPhotoFragment.showRalviLia(fragment, photoPath)
        } else if (!result.isSuccess) {
            fragment.binding.loadingView.showLoadingFailed()
            ToastUtil2.showLongToast(result.message)
        }
    }
}
