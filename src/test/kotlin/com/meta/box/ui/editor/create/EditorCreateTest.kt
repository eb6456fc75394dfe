package com.meta.box.ui.editor.create

import android.app.ActivityManager
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import app.editor2.UgcCreatorProtocolDialog
import android.content.pm.ConfigurationInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
import com.meta.verse.lib.MetaVerseCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** From the app's start: the square's build button opens the create page, which lists the backend's templates; a template picked starts in the engine once the creator protocol is agreed to. */
@RunWith(AppTestRunner::class)
class EditorCreateTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_ugc_creator_protocol_open": "true"}""",
            "ugcTemplates" to """[{"id": 801, "gid": "9001", "gameIdentity": "tpl.racer", "name": "Racer", "packageName": "ugc.tpl.racer", "version": "1"},
                {"id": 802, "gid": "9002", "gameIdentity": "tpl.parkour", "name": "Parkour", "packageName": "ugc.tpl.parkour", "version": "1"}]"""))
    }

    @Test
    fun templateListedAndStartedInEngine() {
        val (activity, square) = UgcSquare.open { PandoraToggle.bottomTabToggle.isNotEmpty() }
        square.binding.roleButtons.tvGoBuilding.tap()
        val create = AppStart.until { activity.shown<EditorCreateFragment>() }
        val templates = AppStart.until { create.templateAdapter.data.takeIf { it.size == 2 } }
        assertEquals(listOf("Racer", "Parkour"), templates.map { it.name })

        shadowOf(activity.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30002 })
        fun pick() = AppStart.until { create.templateHeaderBinding.templateList.findViewHolderForAdapterPosition(0) }.itemView.tap()
        // The creator protocol asks first: its close closes it, and the template starts once it is agreed to.
        pick()
        val protocol = AppStart.until { activity.shown<UgcCreatorProtocolDialog>() }
        assertNotNull(protocol.binding.closeIcon.onScreen().drawable)
        protocol.binding.closeIcon.tap()
        pick()
        val again = AppStart.until { activity.shown<UgcCreatorProtocolDialog>()?.takeIf { it !== protocol } }
        again.binding.protocolCheckBox.tap()
        again.binding.agreeText.tap()
        val launch = AppStart.until { MetaVerseCore.launches.firstOrNull() }
        assertEquals("9001", launch.gameId)
    }
}
