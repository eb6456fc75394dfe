package com.meta.box.ui.realname

import android.view.View
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.RealNamePage
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.dialog.SimpleDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import realname.dialog.ConfirmClearRealNameDialog

/**
 * From the app's start: a verified account's real-name page shows its name and the edit button (the backend's
 * config allows editing); edit, then 修改, asks for the name and ID number again (each field's hint names it), and the
 * right pair clears them: the account counts as unverified and the page takes a new name and number. A wrong pair gets
 * the backend's message.
 */
@RunWith(AppTestRunner::class)
class RealNameClearTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "realNameConfig" to """{"durationMessage": "节假日每日20时至21时可玩1小时", "edit": true}""",
            "profile" to """{"bindIdCard": true}""",
            "realName" to """{"verifyStatus": 1, "realName": "张三", "cardNo": "11010119900307001X", "age": 36}"""))
    }

    @Test
    fun editAsksTheKeptNameAndIdAndClearsThem() {
        val (activity, accounts, page) = RealNamePage.open { assertTrue(it.isRealNameVerified()) }
        AppStart.until { page.binding.tvEdit.takeIf { it.visibility == View.VISIBLE } }
        AppStart.until { page.binding.etIdentifyRealName.text.toString().takeIf { it == "张三" } }
        assertFalse(page.binding.etIdentifyNumber.isEnabled)
        page.binding.tvEdit.tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)

        val dialog = AppStart.until { activity.shown<ConfirmClearRealNameDialog>() }
        assertEquals(listOf("请输入真实姓名", "请输入身份证号码"),
            listOf(dialog.binding.nameEdit, dialog.binding.idCardNumberEdit).map { it.onScreen().hint.toString() })
        dialog.binding.nameEdit.setText("张三")
        dialog.binding.idCardNumberEdit.setText("110101199003070011")
        assertEquals(listOf("取消", "确定"), listOf(dialog.binding.leftButton.text, dialog.binding.rightButton.text).map { it.toString() })
        dialog.click(R.id.btnRight)
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "姓名或身份证号码不正确" } }
        assertTrue(accounts.isRealNameVerified())

        dialog.binding.idCardNumberEdit.setText("11010119900307001X")
        dialog.click(R.id.btnRight)
        AppStart.until { accounts.isRealNameVerified().takeIf { !it } }
        assertEquals("清除实名信息成功", ShadowToast.getTextOfLatestToast())
        AppStart.settle()
        assertNull(activity.shown<ConfirmClearRealNameDialog>())
        assertTrue(page.binding.etIdentifyNumber.isEnabled)
        assertEquals("", page.binding.etIdentifyRealName.text.toString())
        assertEquals(View.VISIBLE, page.binding.tvStartIdentifyCertification.visibility)
    }
}
