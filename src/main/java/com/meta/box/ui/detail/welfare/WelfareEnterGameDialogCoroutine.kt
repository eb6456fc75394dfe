/*
 * Opens the enter-game screen after a welfare has been joined. It passes the app info, welfare
 * info, an install flag and the category id in a Bundle. It returns early when neither the
 * argument nor the welfare itself supplies a goods value. Otherwise it registers a
 * "KEY_RESULT_START_ENTER" listener that dismisses the host dialog, then navigates to
 * welfareEnterGame.
 */
package com.meta.box.ui.detail.welfare

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import java.io.Serializable

internal suspend fun welfareEnterGameCoroutine(
    delegate: GameWelfareDelegate,
    goodsValue: String?,
    welfareInfo: WelfareInfo,
) {
    // The app info is read before the goods check, so getAppInfo runs even on calls that return
    // early.
    val metaAppInfoEntity = delegate.welfareCallback.getAppInfo()
    // Nothing to show without a goods value
    if ((goodsValue ?: welfareInfo.goodsValue) == null) {
        // For example, a null argument with welfareInfo.goodsValue "A" falls through, while both
        // null returns here. The goods value is only checked and never goes into the Bundle.
        return
    }
    val fragment = delegate.fragment
    // As in the coupon flows, only the fetch result is passed as "isInstalled".
    val isInstalled = delegate.fetchWelfareCode(
        fragment.requireContext(),
        metaAppInfoEntity.packageName,
        metaAppInfoEntity.installEnvStatus
    )
    val categoryId = delegate.getCategoryId()
    // This is registered before navigating, and a result under this key dismisses the host dialog.
    // A later call replaces this listener.
    fragment.setFragmentResultListener("KEY_RESULT_START_ENTER") { _, _ ->
        delegate.welfareCallback.dismissDialog()
    }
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
    bundle.putBoolean("isInstalled", isInstalled)
    bundle.putInt("categoryId", categoryId)
    // findNavController throws IllegalStateException if the fragment is not inside a navigation
    // host.
    fragment.findNavController().navigate(R.id.welfareEnterGame, bundle, null)
}
