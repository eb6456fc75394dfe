package com.meta.box.testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.meta.box.testing.AppStart.shown
import com.meta.box.ui.main.MainFragment

/** The way into the developer tools' pages (the About page's developer items) that the developer jobs share, from the app's start. */
object DevTools {
    /** The app started and its protocol accepted, then from the main screen the developer page [destination] opened, as its item navigates. */
    inline fun <reified T : Fragment> open(destination: Int): Pair<FragmentActivity, T> {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }.findNavController().navigate(destination)
        return activity to AppStart.until { activity.shown<T>() }
    }
}
