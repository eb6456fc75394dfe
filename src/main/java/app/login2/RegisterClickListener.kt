/*
 * Opens the registration screen, carrying over the login screen's pop-up target, game package and
 * source, then logs a register entry click with the same page details as the login page
 * impression.
 */
package app.login2

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.login.LoginFragment
import java.io.Serializable

class RegisterClickListener(val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val popUpId = fragment.navArgs.popUpId
        val packageName = fragment.getGamePackage()
        val loginSource = fragment.navArgs.source
        // The keys written here match the ones RegisterFragmentArgs.fromBundle reads, so the
        // register screen sees the same popUpId, package and source.
        val bundle = Bundle()
        bundle.putInt("popUpId", popUpId)
        bundle.putString("gamePackageName", packageName)
        // The check is on the LoginSource class, not the value, so the same branch is taken on
        // every call; if the type is neither Parcelable nor Serializable, every tap throws before
        // navigating.
        if (Parcelable::class.java.isAssignableFrom(LoginSource::class.java)) {
            bundle.putParcelable("source", loginSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginSource::class.java)) {
            bundle.putSerializable("source", loginSource as Serializable)
        } else {
            throw UnsupportedOperationException(LoginSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        fragment.findNavController().navigate(R.id.register, bundle, null)
        // Tracking runs after navigate, so a navigation exception skips the event.
        EventTracker.trackWithPairs(
            EventCatalog.REGISTER_ENTRY_CLICK,
            "page_type"              to "login",
            "source"                 to fragment.navArgs.source.value,
            "gamepkg"                to fragment.getGamePackage(),
            "tips"                   to (fragment.viewModel.loginInfoLiveData.value != null).toString(),
            "quick_login"            to fragment.viewModel.hasOneKeyLogin().toString()
        )
    }
}
