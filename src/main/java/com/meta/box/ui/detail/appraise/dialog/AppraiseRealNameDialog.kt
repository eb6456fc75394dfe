/*
 * Shows a centered dialog that asks the user to complete real-name verification and records what
 * they chose. A show event is logged when the views are bound. The right button logs a type "1"
 * click, sets submitted, navigates to the package detail destination and dismisses. The back icon
 * only dismisses. On any dismissal, onDismiss logs a type "0" click unless submitted was set
 * first.
 */
package com.meta.box.ui.detail.appraise.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.game.appraise.AppraiseRealNameDialogArgs
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.TitleBarBinding3 as DialogAppraiseRealNameBinding
import com.meta.box.util.extension.setClickListener
import kotlin.jvm.internal.AppHelpers
import app.navigation.PkgDetailNavigator
import app.viewbinding.property.FragmentViewBindingProperty

class AppraiseRealNameDialog : BaseDialogFragment() {

    companion object {}

    override fun getGravity(): Int = Gravity.CENTER

    override val binding: DialogAppraiseRealNameBinding by FragmentViewBindingProperty(this) {
        DialogAppraiseRealNameBinding.bind(
            layoutInflater.inflate(R.layout.dialog_appraise_real_name, null, false)
        )
    }

    val args by navArgs<AppraiseRealNameDialogArgs>()

    /**
     * Only the right button sets this, and onDismiss reads it, so a dismissal that follows going
     * to verification is not also logged as a close.
     */
    var submitted = false

    override fun bindViews() {
        EventTracker.trackWithPairs(
            EventCatalog.REAL_NAME_DIALOG_SHOW,
            "from" to args.showFrom
        )

        binding.ivBack.setClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvRight.setClickListener {
            EventTracker.trackWithPairs(
                EventCatalog.REAL_NAME_DIALOG_CLICK,
                "type" to "1",
                "from" to args.showFrom
            )

            // This is set before the dialog is dismissed so that onDismiss already sees true when
            // it runs.
            submitted = true
            // The popUpTo is non-inclusive, so the back stack is popped down to args.popUpId and
            // that destination stays. The separate popUpId argument is passed as 0.
            PkgDetailNavigator.navigateToPkgDetail(
                fragment = this,
                pkgName = null,
                type =  args.realNameFrom,
                popUpId = 0,
                navOptions = NavOptions.Builder()
                    .setPopUpTo(args.popUpId, false)
                    .build()
            )
            dismissAllowingStateLoss()
        }

        val descText = args.desc
        // A null or empty desc keeps whatever text the layout already shows.
        if (!descText.isNullOrEmpty()) {
            binding.descText.text = args.desc
        }
    }

    override fun onFirstCreated() {}

    /**
     * This keeps 30dp, converted to pixels, on each horizontal side of the dialog.
     */
    override fun getHorizontalMargin(context: Context): Int = AppHelpers.dpToPx(30)

    override fun onDismiss(dialog: DialogInterface) {
        // Closed without going to real-name verification
        if (!submitted) {
            // The "0" here pairs with the "1" logged by the right button, so each dialog produces
            // one of the two click types.
            EventTracker.trackWithPairs(
                EventCatalog.REAL_NAME_DIALOG_CLICK,
                "type" to "0",
                "from" to args.showFrom
            )
        }

        super.onDismiss(dialog)
    }
}
