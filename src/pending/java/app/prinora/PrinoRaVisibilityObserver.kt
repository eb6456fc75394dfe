package app.prinora

import androidx.lifecycle.Observer
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.chad.library.adapter.base.BaseQuickAdapter

internal class PrinoRaVisibilityObserver(private val fragment: TSGameRoomFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // On true, returns after the adapter call; on false, acts only when the header root has no
        // parent.
        if (value) {
            fragment.roomListAdapter.F(fragment.headerBinding.root)
            return
        }
        if (fragment.headerBinding.root.parent == null) {
            BaseQuickAdapter.g(fragment.roomListAdapter, fragment.headerBinding.root, 6)
        }
    }
}
