/*
 * Opens the screen-record destination from the demo fragment. Its arguments are an empty package
 * name, game id -1 and is_ts_game false, and no navigation options are passed.
 */
package com.meta.box.ui.developer

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.meta.box.R

class NavigateToScreenRecordAction(private val showFeedbackViewDialog: DemoFragment) : () -> Unit {

    override fun invoke() {
        val showFeedbackViewDialog = this.showFeedbackViewDialog
        val i = R.id.my_screen_record
        val bundle = Bundle()
        bundle.putString("package_name", "")
        bundle.putLong("game_id", -1L)
        bundle.putBoolean("is_ts_game", false)
        showFeedbackViewDialog.findNavController().navigate(i, bundle, null)
    }
}
