/*
 * Validates the trimmed name and ID number from the real-name form and either shows an error
 * dialog or submits. Numbers that IdCardUtil judges adult go straight to startRealName; others
 * first open the youth dialog, whose callback is a ShowDialogAction holding the same name, number
 * and package.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.R
import com.meta.box.ui.realname.RealNameFragment
import com.meta.box.ui.realname.RealNameYouthDialog
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import util.IdCardUtil
import app.viewbinding.RealNameAuthBinding

class RealNameSubmitListener(
    private val binding: RealNameAuthBinding,
    private val fragment: RealNameFragment,
    private val pkgName: String?
) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.vLoading.setVisibilityAnimatedPartial()

        val name = binding.etIdentifyRealName.text?.toString()?.trim()
        val number = binding.etIdentifyNumber.text?.toString()?.trim()

        when {
            name.isNullOrEmpty() || number.isNullOrEmpty() -> {
                fragment.showAuthResultDialog(
                    fragment.getString(R.string.real_name_error_name_no_input)
                )
            }
            // Checks run in order and the first failure wins; names of 2 to 15 characters pass, so
            // a 1- or 16-character name stops here.
            name.length < 2 || name.length > 15 -> {
                fragment.showAuthResultDialog(
                    fragment.getString(R.string.real_name_error_name_too_short)
                )
            }
            // Only lengths 15 and 18 pass; a 17-character number shows this message.
            number.length != 15 && number.length != 18 -> {
                fragment.showAuthResultDialog("身份证号码长度应该为15位或18位")
            }
            else -> {
                // Logged-in users log the modify-save event, others the identify event.
                val event = if (fragment.viewModel.isLoggedIn()) {
                    EventCatalog.userTabIdentificationModifySaveClick
                } else {
                    EventCatalog.identificationPageIdentifyClick
                }
                val eventParams = fragment.buildEventParams()
                EventTracker.trackWithMap(event, eventParams)

                if (IdCardUtil.isAdult(number)) {
                    fragment.viewModel.startRealName(
                        name = name,
                        identity = number,
                        filterMode = pkgName ?: "com.sugar.youqu"
                    )
                } else {
                    // Falls back to the view model's default config when none has been loaded.
                    val currentConfig = fragment.viewModel.realNameConfigLiveData.value
                        ?: fragment.viewModel.defaultRealNameConfig
                    val action = ShowDialogAction(fragment, pkgName, name, number)
                    RealNameYouthDialog.showDialog(
                        fragment = fragment,
                        content = currentConfig,
                        callback = action
                    )
                }
            }
        }
    }
}
