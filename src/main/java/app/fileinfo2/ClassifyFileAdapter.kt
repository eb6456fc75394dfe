/*
 * Binds file-class rows to a RecyclerView. Each row shows a name, a description and an optional
 * action button, plus either a progress view or a formatted size and file count. Row taps go to
 * onItemClick and button taps go to onItemSelect.
 */
package app.fileinfo2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.media.image.FileSize
import com.meta.file.R

class ClassifyFileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers change this list from outside. The adapter never notifies on its own, so whoever
     * edits it must call a notify method afterwards.
     */
    val items = arrayListOf<FileClassifyItem>()
    var onItemClick: (FileClassifyItem) -> Unit = {}
    var onItemSelect: (FileClassifyItem) -> Unit = {}

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        with(holder as ClassifyViewHolder) {
            tvClassifyFileName.text = item.type.name
            tvAppUseSizeInfo.text = item.type.desc
            btnHandle.apply {
                text = item.handleTxt
                // Visibility depends on the class's handleText, while the label comes from the
                // item's handleTxt.
                isVisible = item.type.handleText.isNotEmpty()
                // Set again on each bind so a recycled row reports its current item, not the one
                // it showed before.
                setOnClickListener {
                    onItemSelect(item)
                }
            }
            itemView.setOnClickListener {
                onItemClick(item)
            }
            // Hidden views are made invisible rather than gone, so the row keeps its height
            // whether it is loading or loaded.
            if (item.isLoading) {
                pbLoadingSize.isVisible = true
                tvClassifyFileSize.isInvisible = true
                tvClassifyFileCount.isInvisible = true
            } else {
                pbLoadingSize.isInvisible = true
                tvClassifyFileCount.isVisible = true
                tvClassifyFileSize.apply {
                    isVisible = true
                    text = FileSize.format(item.size, all = item.isLittleByte)
                    // Shows the count followed by a fixed suffix, e.g. 12 becomes "12个文件".
                    tvClassifyFileCount.text = "${item.count}个文件"
                }
            }
        }
    }

    inner class ClassifyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up on first access, then reused by this holder.
         */
        val tvClassifyFileName by lazy { view.findViewById<TextView>(R.id.tv_classify_file_name) }
        val pbLoadingSize by lazy { view.findViewById<View>(R.id.pb_loading_size) }
        val tvClassifyFileSize by lazy { view.findViewById<TextView>(R.id.tv_classify_file_size) }
        val tvClassifyFileCount by lazy { view.findViewById<TextView>(R.id.tv_classify_file_count) }
        val tvAppUseSizeInfo by lazy { view.findViewById<TextView>(R.id.tv_app_use_size_info) }
        val btnHandle by lazy { view.findViewById<Button>(R.id.btn_handle) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lib_file_item_classify_file_info, parent, false)
        return ClassifyViewHolder(itemView)
    }
}
