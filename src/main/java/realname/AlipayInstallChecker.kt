/*
 * Decides how the real-name page's close and "later" buttons behave, and builds text whose
 * appended part is clickable. Both button checks read parental mode first, through a lazily
 * resolved key-value store. They then read the "l_c_btn_configure" marketing config, and only when
 * neither applies does its "action" parameter decide. "1" means finish directly and "2" means the
 * later-button action, so at most one check is true for a given value.
 */
package realname

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import compliance.MarketingHelper
import com.meta.box.R
import logging.Logger2

object AlipayInstallChecker {
    /**
     * Resolved from Koin on first access, not when the object is created.
     */
    private val parentalControlKv by lazy(ParentalKvProvider.instance)

    /**
     * Styling and the click span cover only str2, from str.length to the end; for "ab" + "cde"
     * that is the range 2..5. Exclusive bounds keep text inserted at either edge outside the
     * spans.
     */
    fun createClickableText(str: String, str2: String, onClick: ((View) -> Unit)?): SpannableStringBuilder {
        val color = R.color.color_0083FA
        val spannableStringBuilder = SpannableStringBuilder(str)
        spannableStringBuilder.append(str2)
        spannableStringBuilder.setSpan(ForegroundColorSpan(color), str.length, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#004F96")), str.length, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ClickableLinkSpan(onClick), str.length, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * True while parental mode is open.
     */
    fun isParentalControlEnabled(): Boolean {
        return parentalControlKv.parentalModelKV.isParentalModelOpen()
    }

    /**
     * True only when parental mode is off, the config is not active, and its action equals "2".
     */
    fun isLaterButtonAction(): Boolean {
        return if (isParentalControlEnabled()) {
            Logger2.instance.log("parentalModelKv: true")
            false
        } else if (MarketingHelper.isActive("l_c_btn_configure")) {
            Logger2.instance.log("isOperate: true")
            false
        } else {
            var operateValue = MarketingHelper.getParam("l_c_btn_configure", "action")
            Logger2.instance.log("action: " + operateValue)
            operateValue == "2"
        }
    }

    /**
     * Same checks as isLaterButtonAction, but the action must equal "1".
     */
    fun shouldFinishDirectly(): Boolean {
        return if (isParentalControlEnabled()) {
            Logger2.instance.log("parentalModelKv: true")
            false
        } else if (MarketingHelper.isActive("l_c_btn_configure")) {
            Logger2.instance.log("isOperate: true")
            false
        } else {
            var operateValue = MarketingHelper.getParam("l_c_btn_configure", "action")
            Logger2.instance.log("action: " + operateValue)
            operateValue == "1"
        }
    }
}
