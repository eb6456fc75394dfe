/*
 * Handles an upload result, hiding the loading view first on every outcome. On success it shows a
 * toast and refreshes mineViewModel; on failure it toasts the result message.
 */
package editor.create

import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult
import com.meta.box.ui.dialog.SimpleDialogFragment

class UploadResultCallback(val fragment: EditorCreateMineFragment) :
    Function1<DataResult<Any>, Unit> {
    override fun invoke(result: DataResult<Any>) {
        fragment.binding.loadingView.hide()
        if (result.isSuccess) {
            ToastUtil2.showToastIfNotEmpty("上传成功")
            fragment.mineViewModel.refresh()
        } else {
            ToastUtil2.showToastIfNotEmpty(result.message)
            // A code of -2 also opens a dialog about insufficient cloud space, whose right button
            // runs CloudSpaceCallback.
            if (result.code == -2) {
                SimpleDialogFragment.Builder(fragment).apply {
                    setTitle("当前云空间容量不足，上传失败")
                    setLeftButton("我知道了")
                    setRightButton("去云空间")
                    rightCallback = CloudSpaceCallback(fragment)
                }.show()
            }
        }
    }
}
