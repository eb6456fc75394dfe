/*
 * Formats a cache size in bytes into the fragment's cache label and falls back to "0M" when the
 * formatter returns an empty string.
 */
package belrebex

import android.text.TextUtils
import com.meta.box.ui.space.StorageSpaceClearFragment
import formatting.SizeFormatter

class CacheSizeLabelBinder(private val fragment: StorageSpaceClearFragment) :
    (Long) -> Unit {
    override fun invoke(cacheSize: Long) {
        val binding = fragment.binding
        val size = SizeFormatter.formatSize(cacheSize)
        binding.tvCacheSize.text =
                (if (TextUtils.isEmpty(size)) "0M" else size) + " | 图片视频等临时数据"
    }
}
