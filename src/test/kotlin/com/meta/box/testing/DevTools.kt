package com.meta.box.testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import app.developer.UnlockSuccessState
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.main.MainFragment
import developer.items.DeveloperActionItem

/** The way into the developer tools' pages (the About page's developer items) that the developer jobs share, from the app's start. */
object DevTools {
    /** The app started and its protocol accepted, then from the main screen the developer page [destination] opened, as its item navigates. */
    inline fun <reified T : Fragment> open(destination: Int): Pair<FragmentActivity, T> {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }.findNavController().navigate(destination)
        return activity to AppStart.until { activity.shown<T>() }
    }

    /** The developer page's row titled [title], scrolled to and tapped like a user, who begins behind the page's password lock. */
    fun tapItem(page: DeveloperEnvFragment, title: String) {
        page.viewModel.updateState(UnlockSuccessState(page.viewModel))
        val list = page.binding.recyclerView
        val position = AppStart.until { (list.adapter as? EpoxyControllerAdapter)?.copyOfModels?.indexOfFirst { it is DeveloperActionItem && it.title == title }?.takeIf { it >= 0 } }
        list.scrollToPosition(position)
        AppStart.until { list.findViewHolderForAdapterPosition(position) }.itemView.tap()
    }
}
