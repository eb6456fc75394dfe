package com.meta.box.ui.parental

import android.view.View
import com.meta.box.testing.AppStart.tap
import android.widget.EditText
import app.home.HomeFragment
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: with parental mode opened from the home tab's entry, its settings home sets a recharge
 * limit and a play-time limit; the backend keeps both, so the recharge page shows the chosen limit when opened again.
 */
@RunWith(AppTestRunner::class)
class ParentalLimitsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    private fun ParentalModelPasswordFragment.type(password: String) {
        binding.passwordLayout.findViewById<EditText>(R.id.et_password).setText(password)
    }

    /** The row of the option [text] on the shown limit page, scrolled into view as a user does. */
    private fun ParentalModelSettingFragment.row(text: String): View {
        val position = adapter.data.indexOfFirst { it.content == text }
        binding.recyclerView.scrollToPosition(position)
        AppStart.settle()
        return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The options of the shown limit page with their check state, as "text:checked". */
    private fun ParentalModelSettingFragment.options(): List<String> =
        adapter.data.map { "${it.content}:${it.isChecked}" }

    @Test
    fun chosenLimitsAreKeptAndShownAgain() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        (AppStart.until { activity.shown<HomeFragment>() }.binding.tvToRealName).tap()
        (AppStart.until { activity.shown<ParentalModelFragment>() }.binding.btnGo).tap()
        val password = AppStart.until { activity.shown<ParentalModelPasswordFragment>() }
        password.type("2468")
        password.binding.btnNextStep.tap()
        password.type("2468")
        password.binding.btnNextStep.tap()
        val settings = AppStart.until { activity.shown<ParentalModelSettingHomeFragment>() }

        settings.binding.tvChargeManage.tap()
        val charge = AppStart.until { activity.shown<ParentalModelSettingFragment>() }
        AppStart.until { charge.options().takeIf { "不可充值:true" in it } }
        charge.row("单日充值不超过50元").tap()
        AppStart.until { charge.options().takeIf { "单日充值不超过50元:true" in it } }
        assertEquals(listOf("不可充值:false", "单日充值不超过10元:false", "单日充值不超过50元:true", "不限制金额:false"), charge.options())
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()

        (AppStart.until { activity.shown<ParentalModelSettingHomeFragment>() }.binding.tvTimeManage).tap()
        val time = AppStart.until { activity.shown<ParentalModelSettingFragment>() }
        time.row("每日可玩30分钟").tap()
        AppStart.until { time.options().takeIf { "每日可玩30分钟:true" in it } }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()

        (AppStart.until { activity.shown<ParentalModelSettingHomeFragment>() }.binding.tvChargeManage).tap()
        val again = AppStart.until { activity.shown<ParentalModelSettingFragment>() }
        AppStart.until { again.options().takeIf { "单日充值不超过50元:true" in it } }
        assertEquals(listOf("不可充值:false", "单日充值不超过10元:false", "单日充值不超过50元:true", "不限制金额:false"), again.options())
    }
}
