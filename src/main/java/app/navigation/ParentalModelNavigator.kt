package app.navigation

import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelFragment
import com.meta.box.ui.parental.ParentalModelPasswordFragmentArgs
import com.meta.box.ui.parental.PswdStatus

object ParentalModelNavigator {

    fun navigateToParentalModel(
        fragment: ParentalModelFragment,
        type: PswdStatus,
    ) {
        // The generated Args class builds the bundle, so the status is stored under the key that
        // ParentalModelPasswordFragmentArgs parses back.
        fragment.findNavController().navigate(
            R.id.parentalModelPswd,
            ParentalModelPasswordFragmentArgs(
                pswdStatus = type
            ).toBundle(),
        )
    }
}
