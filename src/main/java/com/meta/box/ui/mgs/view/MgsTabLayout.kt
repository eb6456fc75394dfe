package com.meta.box.ui.mgs.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.mgs.callback.MgsTabListener
import com.meta.box.R
import com.meta.box.data.model.mgs.MgsTabEnum

/**
 * The two tabs of the expanded game panel: the room's players and the user's friends.
 */
class MgsTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var tabListener: MgsTabListener? = null
    private val roomTab = createTab(context.getString(R.string.mgs_room_tab))
    private val friendTab = createTab(context.getString(R.string.friend_tab_friend))

    init {
        orientation = HORIZONTAL
        addView(roomTab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(friendTab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        roomTab.setOnClickListener { selectTab(MgsTabEnum.ROOM_PLAYER_TAB) }
        friendTab.setOnClickListener { selectTab(MgsTabEnum.MY_FRIEND_TAB) }
    }

    private fun createTab(title: String): TextView {
        val tab = TextView(context)
        tab.text = title
        tab.gravity = Gravity.CENTER
        val padding = (10 * resources.displayMetrics.density).toInt()
        tab.setPadding(0, padding, 0, padding)
        return tab
    }

    fun setTabListener(listener: MgsTabListener?) {
        tabListener = listener
    }

    /**
     * Marks the tab as selected and tells the listener, also when it was selected already.
     */
    fun selectTab(tab: MgsTabEnum) {
        val roomSelected = tab == MgsTabEnum.ROOM_PLAYER_TAB
        updateTab(roomTab, roomSelected)
        updateTab(friendTab, !roomSelected)
        tabListener?.onTabSelected(tab)
    }

    private fun updateTab(view: TextView, selected: Boolean) {
        view.isSelected = selected
        view.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        view.setTextColor(ContextCompat.getColor(context, if (selected) R.color.color_333333 else R.color.color_999999))
    }
}
