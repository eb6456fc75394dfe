package app.family

import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick

/*
 * Click wiring of MyFamilyMatchFragment from another version of the screen (pair items as
 * PairListItem, ConfirmRefuseMatchDialog, ChildEventJumpUtil). The screen uses
 * BrataVelClickListener, RefuseDialogClickAction and RalviLiaClickListener instead; this is kept
 * unchanged and nothing calls it.
 */
internal fun MyFamilyMatchFragment.initClicksUncalled() {
        pagerAdapter?.setDebouncedItemChildClick { adapter, view, position ->

            val item = adapter.getItem(position) as? PairListItem ?: return@setDebouncedItemChildClick
            when (view.id) {
                R.id.tvDealWith -> {
                    // 去处理
                    val visitFrom = "我的配对"
                    // Falls back to an empty id when the pair has no target user.
                    val matchId = item.family?.targetUser ?: ""
                    getViewModel().postHadSeenMatch(matchId, visitFrom)
                    ChildEventJumpUtil.jumpRalviLia(this@MyFamilyMatchFragment, 0, visitFrom, matchId)
                }
                R.id.ivDelete -> {
                    // 删除配对
                    context?.let {
                        ConfirmRefuseMatchDialog(it).apply {
                            dialogResult = {
                                    onResult -> getViewModel().postRefuseInvate(true) { onResult.invoke() }
                            }
                        }.show()
                    }
                }
            }
        }

        binding.otherInclude.ivDelete.setClickListener {
            context?.let {
                ConfirmRefuseMatchDialog(it).apply {
                    dialogResult = {
                            onResult -> getViewModel().postRefuseInvate(true) { onResult.invoke() }
                    }
                }.show()
            }
        }
        binding.meInclude.tvGoDress.setClickListener {
            ChildEventJumpUtil.jumpRalviLia(this@MyFamilyMatchFragment, 0, "我的配对")
        }

}
