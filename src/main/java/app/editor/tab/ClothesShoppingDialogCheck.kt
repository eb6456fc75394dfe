/*
 * Decides whether the clothes shopping dialog may show and delivers the result to the callbacks in
 * the view model's callbackList on the main thread. run checks the feature toggle, then a per-user
 * show count and last-show time from MMKV; when allowed, Glide loads the dialog image into
 * ShoppingBitmapTarget, which reports (true, bitmap) on success and (false, null) on failure or
 * clearing. Every other path reports (false, null) at once.
 */
package app.editor.tab

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meta.box.data.kv.TsKV
import com.meta.box.function.pandora.PandoraToggle
import com.tencent.mmkv.MMKV
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class ClothesShoppingDialogCheck(
    private val viewModel: EditorMainViewModel,
    private val fragment: Fragment
) {

    fun run() {
        val isOpenShopping = PandoraToggle.clothesShoppingEntrance
        val isShow = if (isOpenShopping) {
            val kv: TsKV = viewModel.metaKV.tsKV
            val uuid = viewModel.metaKV.accountStore.uuid
            val mmkv: MMKV = kv.mmkv
            // at most 3 times and at most once a day
            if (mmkv.getLong("key_clothes_shopping_show_count_prefix_$uuid", 0L) >= 3) {
                false
            } else {
                // A missing last time reads as 0, the epoch, which formats to a different day than
                // today, so a first show is allowed.
                val lastTime = mmkv.getLong("key_clothes_shopping_show_last_time_prefix_$uuid", 0L)
                val format: DateFormat = SimpleDateFormat("yyyy年MM月dd日")
                // Whole formatted days are compared, not elapsed hours: a show at 23:59 yesterday
                // still allows another at 00:01 today.
                format.format(Date(lastTime)) != format.format(Date())
            }
        } else {
            false
        }
        if (isShow) {
            Glide.with(fragment)
                .asBitmap()
                .load("https://cdn.example/online/KQORVZrHWLfZ1697607504019.png")
                .into(ShoppingBitmapTarget(viewModel))
        } else {
            // Inside the block, this is each registered callback, which is called with no bitmap.
            viewModel.callbackList.runOnMainThread {
                this(false, null)
            }
        }
    }
}

class ShoppingBitmapTarget(
    private val viewModel: EditorMainViewModel
) : CustomTarget<Bitmap>() {

    /**
     * A cleared load also reports not showing, so callbacks still get an answer when the request
     * ends without a bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        viewModel.callbackList.runOnMainThread {
            this(false, null)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        viewModel.callbackList.runOnMainThread {
            this(false, null)
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        viewModel.callbackList.runOnMainThread(BitmapResultAction(resource))
    }
}
