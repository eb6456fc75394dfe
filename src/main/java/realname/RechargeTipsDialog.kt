/*
 * Floating window with a description above name and number inputs, whose commit button is enabled
 * only while both inputs hold non-blank text. createView must run before onViewAttached, which
 * fills the description and attaches watchers and click listeners built with this window.
 */
package realname

import android.view.LayoutInflater
import android.view.View
import app.ui.click.RoutingClickListener
import com.meta.box.R
import com.meta.box.function.metaverse.KoinHolder
import listeners.ClickHandler
import app.viewbinding.RechargeBinding

class RechargeTipsDialog(
    val description: String,
    val source: String,
    val amount: Long
) : BaseFloatingWindow() {

    /**
     * Resolved from the global Koin application on first access; throws IllegalStateException if
     * Koin has not been started.
     */
    val viewModel: RealNameViewModel by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<RealNameViewModel>()
    }

    /**
     * Assigned in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RechargeBinding

    override fun createView(inflater: LayoutInflater): View {
        binding = RechargeBinding.bind(inflater.inflate(R.layout.dialog_recharge_tips, null, false))
        return binding.root
    }

    override fun onViewAttached(view: View) {
        binding.commitButton.isEnabled = false
        binding.tipsText.text = description
        binding.nameInput.addTextChangedListener(RealNameInputWatcher(this))
        binding.numberInput.addTextChangedListener(RealNameInputWatcherCopy(this))
        binding.closeButton.setOnClickListener(ClickHandler(this, 16))
        binding.commitButton.setOnClickListener(RoutingClickListener(this, 16))
    }

    fun updateConfirmButtonState() {
        val nameEmpty = binding.nameInput.text.toString().isBlank()
        val numberEmpty = binding.numberInput.text.toString().isBlank()

        // Whitespace-only input counts as empty, so "  " in either field keeps the button disabled
        // with the faded background.
        if (nameEmpty || numberEmpty) {
            binding.commitButton.background = context.getDrawable(R.drawable.bg_4dff7211_corner_18)
            binding.commitButton.isEnabled = false
        } else {
            binding.commitButton.background = context.getDrawable(R.drawable.bg_ff7211_corner_18)
            binding.commitButton.isEnabled = true
        }
    }
}
