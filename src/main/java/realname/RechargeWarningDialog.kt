/*
 * Floating window that shows a recharge warning text and a confirm button. Only for error code
 * 12003 it also shows an unban-application button, which opens a web page.
 */
package realname

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import app.ui.click.ClickHandler
import app.viewbinding.RechargeWarningBinding
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class RechargeWarningDialog(
    val application: Application?,
    private val errorCode: Int,
    private val description: String,
    extra: String?
) : BaseFloatingWindow() {

    private lateinit var binding: RechargeWarningBinding

    /**
     * Resolved from Koin on first access; throws IllegalStateException if Koin has not started.
     */
    val userInteractor by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<H5PageConfigInteractor>()
    }

    override fun createView(inflater: LayoutInflater): View {
        // binding is assigned only here, so onViewAttached() must run after createView().
        binding = RechargeWarningBinding.bind(inflater.inflate(R.layout.dialog_recharge_warning, null, false))
        return binding.root
    }

    override fun onViewAttached(view: View) {
        with(binding) {
            tvRechargeWarning.text = description
            tvRechargeSure.setOnClickListener(ClickHandler(this@RechargeWarningDialog, 12))
            tvApplyUnban.setVisibilityAnimatedPartial(errorCode == 12003, 2)
            tvApplyUnban.setClickListener(OpenWebPageClickListener(this@RechargeWarningDialog))
        }
    }
}
