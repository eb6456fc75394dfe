/*
 * Shows the welfare download dialog as a child of the delegate's fragment and, after a successful
 * join, chains into the enter-game flow. willRefresh is set true before the dialog opens and false
 * on any join result, including a null one. Unlike its siblings, the function does not suspend.
 * The suspend follow-up is launched from the join callback instead.
 */
package com.meta.box.ui.detail.welfare

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.data.model.welfare.WelfareJoinInfo
import com.meta.box.ui.detail.welfare.dialog.GameWelfareDownloadFragment
import java.io.Serializable

internal fun welfareDownloadDialogCoroutine(
    delegate: GameWelfareDelegate,
    welfareInfo: WelfareInfo,
) {
    delegate.willRefresh = true
    val metaAppInfoEntity = delegate.welfareCallback.getAppInfo()
    val categoryId = delegate.getCategoryId()

    val dialog = GameWelfareDownloadFragment()
    val bundle = Bundle()
    if (Parcelable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java)) {
        bundle.putParcelable("metaAppInfoEntity", metaAppInfoEntity as Parcelable)
    } else {
        if (!Serializable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java)) {
            throw UnsupportedOperationException(
                MetaAppInfoEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        bundle.putSerializable("metaAppInfoEntity", metaAppInfoEntity as Serializable)
    }
    if (Parcelable::class.java.isAssignableFrom(WelfareInfo::class.java)) {
        bundle.putParcelable("welfareInfo", welfareInfo as Parcelable)
    } else {
        if (!Serializable::class.java.isAssignableFrom(WelfareInfo::class.java)) {
            throw UnsupportedOperationException(
                WelfareInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        bundle.putSerializable("welfareInfo", welfareInfo as Serializable)
    }
    bundle.putInt("categoryId", categoryId)
    dialog.arguments = bundle
    // The action click only dismisses the host dialog and leaves willRefresh as it is.
    dialog.onActionClick = {
        delegate.welfareCallback.dismissDialog()
    }
    dialog.onJoinResult = { _: String, joinInfo: WelfareJoinInfo? ->
        delegate.willRefresh = false
        if (joinInfo != null) {
            // This is copied into a local so the null check smart-casts it to String. If joinInfo
            // or goodsValue is null, the flow ends without onJoinSuccess or navigation.
            val goodsValue = joinInfo.goodsValue
            if (goodsValue != null) {
                delegate.welfareCallback.onJoinSuccess(welfareInfo, joinInfo)
                // launchWhenResumed holds the enter-game work until the fragment is at least
                // resumed. It is cancelled if the fragment's lifecycle is destroyed first.
                delegate.fragment.lifecycleScope.launchWhenResumed {
                    welfareEnterGameCoroutine(delegate, goodsValue, welfareInfo)
                }
            }
        }
    }
    // The tag names the dialog inside the child fragment manager, which ties the dialog's lifetime
    // to the delegate's fragment.
    dialog.show(delegate.fragment.childFragmentManager, "GameWelfareDownloadFragment")
}
