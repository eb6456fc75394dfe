package com.meta.box.ui.kefu

import app.navigation.CustomerServiceLauncher
import com.m7.imkfsdk.entity.CustomEntranceItem
import com.meta.box.data.model.kefu.CustomerServiceConfig
import com.meta.box.data.model.kefu.CustomerServiceParam
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import kefu.report.CustomerServiceReporter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the main screen: the Mine menu's customer-service entry (CustomerServiceLauncher with the invoice entry)
 * gathers the session's config from the backend (privilege tags, last order, the extra params) and starts the chat
 * SDK with it; the stand-in SDK has no chat server, so its start fails and the app says so.
 */
@RunWith(AppTestRunner::class)
class CustomerServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("customerService" to """{"expandParams": [{"key": "MCC", "value": "460"}]}"""))
    }

    @Test
    fun customerServiceStartsWithTheAccountsSession() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        val reporter = CustomerServiceReporter.SingletonHolder.INSTANCE
        reporter.configProvider = null
        CustomerServiceLauncher.startCustomerService(
            activity = activity,
            source = CustomerServiceSource.Normal,
            customList = arrayListOf(CustomEntranceItem("申请发票", PandoraToggle.isInvoiceFunctionOpen)),
        )

        val config = AppStart.until { reporter.configProvider?.owner as? CustomerServiceConfig }
        assertEquals("0", config.privilegedUserTag)
        assertEquals("无", config.lastPayTime)
        assertEquals(listOf(CustomerServiceParam("MCC", "460")), config.expandParams)
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "客服初始化失败，请稍后重试" } }
        assertEquals(0, activity.fragmentManager.fragments.count { (it as? android.app.DialogFragment)?.dialog?.isShowing == true })
    }
}
