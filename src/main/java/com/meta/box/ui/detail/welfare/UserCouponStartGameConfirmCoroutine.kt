/*
 * Opens the use-coupon confirmation screen for the current game. It reads the app info, asks
 * fetchWelfareCode for the install flag, and hooks the "KEY_RESULT_START_USE_COUPON" result to
 * dismissing the host dialog. It then navigates to useCouponConfirm with a Bundle holding the app
 * info, welfare info, flag and category id. It follows the same steps as the coupon-got flow and
 * differs only in the result key and the destination.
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

internal suspend fun userCouponStartGameConfirmCoroutine(
    delegate: GameWelfareDelegate,
    welfareInfo: WelfareInfo,
) {
    val metaAppInfoEntity = delegate.welfareCallback.getAppInfo()
    val installed = delegate.fetchWelfareCode(
        delegate.fragment.requireContext(),
        metaAppInfoEntity.packageName,
        metaAppInfoEntity.installEnvStatus
    )
    // Stored under "isInstalled" below, so that flag is true only when the fetch reports the game
    // as installed.
    val launchForMine = installed

    val fragment = delegate.fragment
    val categoryId = delegate.getCategoryId()
    // This is registered before navigation and dismisses the host dialog once a result arrives
    // under this key. Registering again replaces the earlier listener for the same key.
    fragment.setFragmentResultListener("KEY_RESULT_START_USE_COUPON") { _, _ ->
        delegate.welfareCallback.dismissDialog()
    }

    val bundle = Bundle()
    // Parcelable is tried first and Serializable is the fallback. A type with neither aborts with
    // UnsupportedOperationException after the listener is set but before any navigation.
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
    // With null NavOptions, the graph's own settings for useCouponConfirm decide the animations
    // and back-stack behaviour.
    fragment.findNavController().navigate(R.id.useCouponConfirm, bundle, null)
}
