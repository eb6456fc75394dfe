/*
 * Shows each log line as a plain white TextView through a ListAdapter, which compares each
 * submitted list with the previous one and updates only the rows that changed.
 */
package app.pandora.preview

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class PreviewLogAdapter :
    ListAdapter<String, RecyclerView.ViewHolder>(PreviewLogDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views are built in code without a layout file, and the padding is given in pixels.
        return PreviewLogViewHolder(TextView(parent.context).apply {
            setTextColor(Color.WHITE)
            setPadding(20, 10, 0, 10)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PreviewLogViewHolder).textView.text = getItem(position)
    }

    private class PreviewLogDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Lines are matched by their whole text, so identical lines count as the same item and a
         * changed line shows as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    private class PreviewLogViewHolder(val textView: TextView) :
        RecyclerView.ViewHolder(textView)
}
