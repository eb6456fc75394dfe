/*
 * Shows a centered dialog offering to join a coin-sharing activity described by a ShareLeCoinInfo
 * passed as navigation arguments; tapping outside does not close it. bindViews logs a show event,
 * loads a background and the info's image with Glide, and writes per-user markers into the
 * interactor's misc key-value store: the show time on every bind, and a join flag when the join
 * button is tapped. The join button opens the info's activity page in a web view with source 1 and
 * then dismisses. The close button logs a click with type 0 and dismisses. The companion helper
 * builds the argument bundle and shows the dialog.
 */
package com.meta.box.ui.share

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.ShareLeCoinInteractor
import com.meta.box.data.model.share.ShareLeCoinInfo
import app.viewbinding.CoinJoinDialogBinding as DialogAppShareLecoinBinding
import com.meta.box.util.extension.setClickListener
import navargs.AppShareLeCoinDialogArgs
import app.navigation.WebNavigator
import org.koin.android.ext.android.inject
import app.util6.TimeFormatter
import app.viewbinding.property.FragmentViewBindingProperty

class AppShareLeCoinDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogAppShareLecoinBinding.bind(layoutInflater.inflate(R.layout.dialog_app_share_lecoin, null, false))
    }
    /**
     * Read from the fragment's arguments bundle, so the dialog must be created with arguments set,
     * as showTabShareLeDialog does; reading args.data without them throws.
     */
    private val args by navArgs<AppShareLeCoinDialogArgs>()

    private val interactor by inject<ShareLeCoinInteractor>()

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity() = Gravity.CENTER

    override fun onFirstCreated() {}


    override fun bindViews() {
        EventTracker.trackEvent(EventCatalog.APP_SHARE_LECOIN_DIALOG_SHOW)

        binding.apply {
            Glide.with(ivBg)
                .load("https://cdn.assets.example/1680766912464_152.png")
                .into(ivBg)

            ivCloseDialog.setClickListener {
                EventTracker.trackWithPairs(EventCatalog.APP_SHARE_LECOIN_DIALOG_CLICK, "type" to 0)
                // The state-loss variant avoids an exception when the tap lands after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }

            ivJoinBtn.setClickListener {
                // Remember per user that the join button was used
                val appShareKV = interactor.metaKV.miscKv
                val uuid = interactor.accountInteractor.getUserUuid()
                if (uuid != null) {
                    // The key ends in the uuid, so each account keeps its own flag; with no uuid
                    // nothing is stored, but the page still opens.
                    appShareKV.mmkv.putBoolean("key_app_share_lecoin_join_$uuid", true)
                }
                WebNavigator.openWebPage(
                    this@AppShareLeCoinDialog,
                    "",
                    args.data.getActivityTemplateUrlWithSource(1)
                )
                dismissAllowingStateLoss()
            }

            Glide.with(ivLeCoinImg)
                .load(args.data.shareLecoinUrl)
                .into(ivLeCoinImg)

            // Remember per user when the dialog was shown
            val uuid = interactor.accountInteractor.getUserUuid()
            if (uuid != null) {
                // This key has no underscore before the uuid, so it is separate from the join key;
                // it is rewritten on every bindViews and holds the latest show time in epoch
                // milliseconds.
                interactor.metaKV.miscKv.mmkv.putLong("key_app_share_lecoin$uuid", System.currentTimeMillis())
            }
        }
    }

    companion object {
        /** Shows the dialog for [info] over the tab that [fragmentManager] belongs to. */
        fun showTabShareLeDialog(fragmentManager: FragmentManager, info: ShareLeCoinInfo) {
            AppShareLeCoinDialog().apply {
                arguments = AppShareLeCoinDialogArgs(info).toBundle()
            }.show(fragmentManager, "AppShareLeCoinDialog")
        }
    }
}
