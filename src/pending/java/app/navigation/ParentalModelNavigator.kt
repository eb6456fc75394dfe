package app.navigation

import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelFragment
import com.meta.box.ui.parental.ParentalModelFragmentArgs
import com.meta.box.ui.parental.PswdStatus

object ParentalModelNavigator {

    fun navigateToParentalModel(
        fragment: ParentalModelFragment,
        type: PswdStatus,
    ) {
        // The generated Args class builds the bundle, so pageType is stored under the key that
        // ParentalModelFragmentArgs parses back.
        fragment.findNavController().navigate(
            R.id.parentalModelPswd,
            ParentalModelFragmentArgs(
                pageType = type
            ).toBundle(),
        )
    }
}
