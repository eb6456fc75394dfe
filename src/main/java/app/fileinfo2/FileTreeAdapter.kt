package app.fileinfo2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.fileinfo.SubFileClassify
import app.media.image.FileSize
import com.meta.box.R

class FileTreeAdapter(private val currentPath: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexed directly by adapter position, so its order is the on-screen order.
     */
    val items = ArrayList<SubFileClassify>()
    /**
     * While null, rows still take clicks but nothing happens.
     */
    var onItemSelected:((SubFileClassify)->Unit)?=null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.lib_file_item_file_tree, parent, false)
        return FileTreeViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds for every view type, because onCreateViewHolder only ever creates
        // FileTreeViewHolder.
        val vh = holder as FileTreeViewHolder

        val treeNode=items[position]

        vh.nameLabel.text = treeNode.displayName
        // A null children list counts as zero, so the row shows its size without a count and its
        // arrow is hidden or invisible.
        val childCount = treeNode.children?.size ?: 0
        val hasChildren = childCount > 0
        vh.sizeLabel.text = if (hasChildren) {
            FileSize.format(FileSize(treeNode.fileSize),0,treeNode.isLittleByte) +" " +childCount +"个文件"
        } else {
            FileSize.format(FileSize(treeNode.fileSize),0,treeNode.isLittleByte)
        }

        val fileInfo=treeNode.fileInfo
        if (fileInfo != null) {
            vh.typeLabel.visibility = View.VISIBLE
            // The comparison is case-sensitive, and a null path fails it, so that file is marked
            // E.
            if (fileInfo.path?.startsWith(currentPath,false)==true) {
                vh.typeLabel.text="I"
                vh.typeLabel.setTextColor(
                    ContextCompat.getColor(
                        vh.itemView.context,
                        R.color.lib_file_color_inner_file
                    ))
            }else{
                vh.typeLabel.text="E"
                vh.typeLabel.setTextColor(
                    ContextCompat.getColor(
                        vh.itemView.context,
                        R.color.lib_file_color_external_file
                    ))
            }
        }else{
            vh.typeLabel.visibility = View.GONE
        }

        val rotation = if (treeNode.expend) {
            90f
        } else {
            0f
        }

        vh.arrowIcon.rotation = rotation
        vh.itemView.setOnClickListener {
            onItemSelected?.invoke(treeNode)
        }

        // With no type the arrow is gone and frees its space; with a type but no children it stays
        // INVISIBLE and keeps its space.
        if (treeNode.type == null) {
            vh.arrowIcon.visibility = View.GONE
        } else if (hasChildren.not()) {
            vh.arrowIcon.visibility = View.INVISIBLE
        } else {
            vh.arrowIcon.visibility = View.VISIBLE
        }


        val layoutParams = vh.spacer.layoutParams as ConstraintLayout.LayoutParams
        // Indent the row by its depth in the tree
        var indent = 0
        // Example: type.parent is A, A.parent is B and B.parent is null, so depth is 2 and indent
        // is 1 with children or 2 without; with no type or no parent the indent stays 0.
        val parentNode = treeNode.type?.parent
        if (parentNode != null) {
            var depth = 1
            var ancestor = parentNode.parent
            while (ancestor != null) {
                depth++
                ancestor = ancestor.parent
            }
            indent = if (hasChildren) depth - 1 else depth
        }
        // Indent 2 makes the spacer 2% of the row width; it is set on every bind because a
        // recycled view keeps the previous row's value.
        layoutParams.matchConstraintPercentWidth = indent * 0.01f
    }




    private class FileTreeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val spacer: View = view.findViewById(R.id.spacer)
        val typeLabel: TextView =view.findViewById(R.id.tv_file_type)
        val arrowIcon: View = view.findViewById(R.id.iv_arrow_icon)
        val nameLabel: TextView = view.findViewById(R.id.tv_file_name)
        val sizeLabel: TextView = view.findViewById(R.id.tv_file_size)
    }

}
