package editor.create

import com.meta.box.data.base.DataResult
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.editor.create.EditorCreateFragment
import app.navigation.EditorNavigator
import app.util6.ToastUtil2

class UploadResultHandler(private val fragment: EditorCreateFragment) : (DataResult<*>) -> Unit {
    override fun invoke(it: DataResult<*>) {
        // The loading overlay is hidden in both outcomes, before any toast.
        fragment.getLoadingView().hide()
        if (it.isSuccess) {
            ToastUtil2.showToastIfNotEmpty("上传成功")
            // Refresh only on success so the uploaded creation appears in the list.
            fragment.viewModel.refresh()
        } else {
            ToastUtil2.showToastIfNotEmpty(it.message)
            // Not enough cloud space: offer a shortcut to the cloud space screen
            if (it.code == -2) {
                val builder = SimpleDialogFragment.Builder(fragment)
                builder.setTitle("当前云空间容量不足，上传失败")
                builder.setLeftButton("我知道了")
                builder.setRightButton("去云空间")
                // Only the right button has a callback; the left one sets just its text.
                builder.rightCallback = {
                    EditorNavigator.navigateToZenvaDex(fragment, true)
                }
                builder.show()
            }
        }
    }
}
