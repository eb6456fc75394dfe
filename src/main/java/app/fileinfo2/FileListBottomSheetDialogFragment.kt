/*
 * Shows one file class's entries as an expandable tree in a bottom sheet, backed by state in the
 * activity's view model. The class name and description arrive as arguments. While the sheet is
 * started, the view collects that state and redraws the header and list on each value. Tapping a
 * node rewrites the state to insert or remove its children, and loading starts with the same name
 * and description.
 */
package app.fileinfo2

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.fileinfo.FileClassifyType
import app.fileinfo.SubFileClassify
import app.media.image.FileSize
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.b
import com.meta.box.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FileListBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so the sheet and its host share one view model and its state.
     */
    private val viewModel: AppFileInfoViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_bottom_sheet_file_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this argument the sheet stays empty: no adapter, no collector and no load.
        val arg = arguments?.getParcelable<FileListBottomSheetDialogArgs>("item") ?: return
        val tvClassifyFileName = view.findViewById<TextView>(R.id.tv_classify_file_name)
        val rvFileList = view.findViewById<RecyclerView>(R.id.rv_file_list)
        // checkNotNull throws IllegalStateException when b.a is null, which ends view creation
        // here.
        val adapter = FileTreeAdapter(checkNotNull(b.a).config.dataDir.absolutePath)
        // Toggles a node: its children are inserted right after it when expanded and removed when collapsed
        adapter.onItemSelected = { iteminfo ->
            iteminfo.children?.takeIf { it.isNotEmpty() }?.let { _children ->
                viewModel.fileListState.update {
                    // A null state stays null. Example: with rows [A, B] where A holds [a1, a2],
                    // tapping a collapsed A gives [A, a1, a2, B], and tapping it again gives [A,
                    // B].
                    it?.let { fileItemDetail ->
                        val children = fileItemDetail.children
                        // The first listed entry equal to iteminfo is the slot that gets replaced.
                        val index = children.indexOf(iteminfo)
                        if (index != -1) {
                            val expend = !iteminfo.expend
                            val newitemInfo =
                                SubFileClassify(iteminfo.type, iteminfo.children, iteminfo.fileInfo, iteminfo.fileSize, iteminfo.fileCount, iteminfo.isLittleByte, expend)
                            // Builds a fresh list inside a new copy instead of editing the current
                            // one, so the state value changes and collectors see it.
                            val newChildren = ArrayList(children)
                            newChildren[index] = newitemInfo
                            if (expend) {
                                _children?.let {
                                    newChildren.addAll(index + 1, it)
                                }
                            } else {
                                _children?.let {
                                    // Every listed descendant is removed, whether or not it
                                    // was expanded itself.
                                    newChildren.removeAll { row -> it.any { child -> child.find(row.copy(expend = false)) != null } }
                                }
                            }
                            fileItemDetail.copy(
                                children = newChildren
                            )
                        } else {
                            // When no row matches, the state is returned unchanged.
                            it
                        }
                    }
                }
            }
        }
        rvFileList.adapter = adapter
        val (Name, desc) = arg
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, receiving the current value
            // again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fileListState.filterNotNull().collect { fileItemDetail ->
                    tvClassifyFileName.text = "${Name} ${FileSize.format(fileItemDetail.item.size, all = fileItemDetail.item.isLittleByte)} ${fileItemDetail.item.count}个文件"
                    // Replaces and redraws the whole list on every emission, which also picks up
                    // rows a toggle inserted or removed.
                    adapter.items.clear()
                    adapter.items.addAll(fileItemDetail.children)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Runs on every view creation, after the collector is launched.
        LoadFileListTask(viewModel, Name, desc).run()
    }

    companion object {
        /** The sheet for one file class; onViewCreated reads it back from the "item" argument. */
        fun newInstance(type: FileClassifyType): FileListBottomSheetDialogFragment {
            return FileListBottomSheetDialogFragment().apply {
                // Only the name and description travel in the bundle, not the type itself.
                arguments = bundleOf("item" to FileListBottomSheetDialogArgs(type.name, type.desc))
            }
        }
    }
}
