/*
 * Shows the clothes shopping dialog with a given bitmap, then updates two per-user counters in
 * MMKV: how many times it was shown and when it was last shown.
 */
package app.editor.tab

import android.graphics.Bitmap
import app.ui.clothes.ClothesShoppingDialog

class MemberClothesDialogShower(
    private val fragment: EditorSquareFragment
) : Function2<Boolean, Bitmap?, Unit> {

    override fun invoke(show: Boolean, bitmap: Bitmap?) {
        // Nothing is shown or counted unless show is true and a bitmap exists.
        if (!show || bitmap == null) return
        ClothesShoppingDialog().apply {
            onGoClick = RetryErrorAction(fragment)
            shopBitmap = bitmap
        }.show(fragment.childFragmentManager, "MemberClothesDialog")

        // 记录弹窗显示次数和最后显示时间
        val tsKV = fragment.editorMainViewModel.metaKV.tsKV
        val userId = fragment.editorMainViewModel.metaKV.accountStore.uuid
        // Both keys carry the account uuid, so each account has its own count and time.
        val countKey = "key_clothes_shopping_show_count_prefix_$userId"
        val mmkv = tsKV.mmkv
        // A missing count reads as 0, so the first show stores 1, and a stored 2 becomes 3.
        mmkv.putLong(countKey, mmkv.getLong(countKey, 0L) + 1)
        mmkv.putLong("key_clothes_shopping_show_last_time_prefix_$userId", System.currentTimeMillis())
    }
}
