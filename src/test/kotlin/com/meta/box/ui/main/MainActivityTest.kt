package com.meta.box.ui.main

import app.dialog.protocol.ProtocolAgainDialogFragment
import app.dialog.protocol.ProtocolDialog
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.meta.box.testing.AppTestRunner

/** Through the app's own start: the protocol on first launch, refused once, then accepted. */
@RunWith(AppTestRunner::class)
class MainActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun protocolRefusedOnceIsAskedAgainAndThenAccepted() {
        val activity = AppStart.launch()
        activity.shown<ProtocolDialog>()!!.click(R.id.tv_nope)
        assertNull(activity.shown<ProtocolDialog>())
        val again = activity.shown<ProtocolAgainDialogFragment>()
        assertNotNull("refusing once asks again", again)
        assertFalse(activity.isFinishing)
        again!!.click(R.id.tv_agree)
        assertNull(activity.shown<ProtocolAgainDialogFragment>())
    }
}
