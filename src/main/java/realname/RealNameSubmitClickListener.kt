/*
 * Validates the typed name and ID number on the real-name game dialog, showing a toast for the
 * first rule that fails. It then reports a submit event and asks the data interactor to launch the
 * game with the credentials.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.R
import app.util6.ToastUtil2

class RealNameSubmitClickListener(
    private val view: RealNameGameDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Both inputs are trimmed, so whitespace-only input counts as empty.
        val name = view.binding.identifyRealNameInput.text?.toString()?.trim()
        val idCard = view.binding.identifyNumberInput.text?.toString()?.trim()
        when {
            name.isNullOrEmpty() || idCard.isNullOrEmpty() -> {
                ToastUtil2.showToastIfNotEmpty(view.getString(R.string.real_name_error_name_no_input))
                return
            }
            // The name must be 2 to 15 characters after trimming; for example, a one-character
            // name fails here.
            name.length !in 2..15 -> {
                ToastUtil2.showToastIfNotEmpty(view.getString(R.string.real_name_error_name_too_short))
                return
            }
            // Length is the only ID check here: a 16-character entry falls through to the length
            // toast below.
            idCard.length == 15 || idCard.length == 18 -> {
                // A bound ID card reports the identify click event; an unbound one reports the
                // modify save event.
                val event = if (view.isIdCardBound) EventCatalog.identificationPageIdentifyClick
                else EventCatalog.userTabIdentificationModifySaveClick
                EventTracker.trackWithMap(event, mutableMapOf<String, Any?>(
                    "source" to view.source,
                    "packagename" to view.getAppPackage(),
                    "type" to 0
                ).apply {
                    putAll(view.extraParams)
                })

                view.dataInteractor.launchGame(
                    view.getAppPackage(),
                    view.bean.skinVip.gameId,
                    name,
                    idCard,
                    RealNameRetryResultHandler(view)
                )
            }
            else -> {
                ToastUtil2.showToastIfNotEmpty("身份证号码长度应该为15位或18位")
                return
            }
        }
    }
}
