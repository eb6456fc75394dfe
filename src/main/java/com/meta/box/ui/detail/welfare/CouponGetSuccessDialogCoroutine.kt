/*
 * Opens the coupon-got screen for the current game once a coupon has been claimed. It reads the
 * app info, gets an install flag from fetchWelfareCode, and registers a listener that dismisses
 * the host dialog on the "KEY_RESULT_START_COUPON_GOT" result. It then navigates to couponGot with
 * a Bundle holding the app info, welfare info, flag and category id. The steps run in order, so
 * the listener is registered before the destination opens.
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

internal suspend fun couponGetSuccessDialogCoroutine(
    delegate: GameWelfareDelegate,
    welfareInfo: WelfareInfo,
) {
    val metaAppInfoEntity = delegate.welfareCallback.getAppInfo()
    // The Boolean returned here is what the Bundle carries as "isInstalled"; the app info supplies
    // both the package name and the install environment.
    val launchForMine = delegate.fetchWelfareCode(
        delegate.fragment.requireContext(),
        metaAppInfoEntity.packageName,
        metaAppInfoEntity.installEnvStatus
    )
    val fragment = delegate.fragment
    val categoryId = delegate.getCategoryId()
    // Setting a listener for a key replaces any earlier one for that key, so repeated calls do not
    // stack dismiss calls.
    fragment.setFragmentResultListener("KEY_RESULT_START_COUPON_GOT") { _, _ ->
        delegate.welfareCallback.dismissDialog()
    }
    val bundle = Bundle()
    // The check uses the declared class, so the same branch is taken on every call. A type that is
    // neither Parcelable nor Serializable throws before navigation.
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
    bundle.putBoolean("isInstalled", launchForMine)
    bundle.putInt("categoryId", categoryId)
    fragment.findNavController().navigate(R.id.couponGot, bundle, null)
}
